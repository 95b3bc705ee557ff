package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about canceling buffering timer
 */
internal object CancelBufferingTimer : () -> String {
    /**
     * Fixed text; the object holds no state, so one shared instance is enough.
     */
    override operator fun invoke() = "Cancel TimerBuffering on Buffering State"
}
