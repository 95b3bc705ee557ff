/*
 * Produces a log message naming the format chosen as an override, where a null format prints as
 * null.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.Format

internal class FormatOverrideLog(
    private val format: Format?,
) : () -> String {
    override fun invoke(): String = "selecting format $format as override"
}
