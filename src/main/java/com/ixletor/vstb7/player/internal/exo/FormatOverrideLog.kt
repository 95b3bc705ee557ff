package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.b2_2

/**
 * A null format prints as "selecting format null as override".
 */
internal class FormatOverrideLog(
    private val format: b2_2?,
) : () -> String {
    override fun invoke(): String = "selecting format $format as override"
}
