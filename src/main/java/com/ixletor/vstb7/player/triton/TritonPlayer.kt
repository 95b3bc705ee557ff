/*
 * Describes an ad-composed audio player whose stream connection, playback session and notification
 * settings can be read but not replaced.
 */
package com.ixletor.vstb7.player.triton

import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.triton.model.TritonAudioPlaybackSessionConfig
import com.ixletor.vstb7.player.triton.model.TritonAudioStreamConnectionConfig

/**
 * TritonPlayerFactory.createTritonAudioPlayer returns this type, so callers use it as an
 * AdComposedPlayer that also has these three properties.
 */
public interface TritonPlayer : AdComposedPlayer {
    /**
     * See [TritonAudioStreamConnectionConfig] for details.
     */
    public val audioStreamConfig: TritonAudioStreamConnectionConfig

    /**
     * See [TritonAudioPlaybackSessionConfig] for details.
     */
    public val playbackSessionConfig: TritonAudioPlaybackSessionConfig

    /**
     * See [PlayerNotificationProperties] for details.
     */
    public val playerNotificationProperties: PlayerNotificationProperties
}
