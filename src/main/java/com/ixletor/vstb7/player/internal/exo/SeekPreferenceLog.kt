package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.g4_2

/**
 * A null preference prints as "Seek Preference: null".
 */
internal class SeekPreferenceLog(
    private val preference: g4_2?
) : () -> String {
    override fun invoke(): String = "Seek Preference: $preference"
}
