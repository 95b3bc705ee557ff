/*
 * Produces a log message showing the seek parameters in use, where a null preference prints as
 * null.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.SeekParameters

internal class SeekPreferenceLog(
    private val preference: SeekParameters?
) : () -> String {
    override fun invoke(): String = "Seek Preference: $preference"
}
