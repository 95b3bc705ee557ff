package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about playback properties
 */
internal class PlaybackPropertiesLog(val adapter: ExoPlayerAdapter) : () -> String {
    /**
     * Properties are read at invoke time, not at construction, so the log shows the current value.
     */
    override operator fun invoke() = "Playback properties: ${adapter.playbackProperties}"
}
