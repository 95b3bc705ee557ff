package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.Format

/**
 * Log info about a format being selected as an override
 *
 * @property format the format selected as an override
 */
internal class SelectingOverrideFormat(val format: Format?) : () -> String {
    /**
     * A null format prints as "null" in the message, not skipped.
     */
    override operator fun invoke() = "selecting format $format as override"
}
