/*
 * Fluent builder that collects the playlist item, playback properties, logger, repeat flag and
 * notification properties; build constructs a CoreAudioPlayer from them. Fields that are not set
 * keep the defaults below, and each call to build makes a new player from the same values.
 */
package com.ixletor.vstb7.player.audio.browser

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.internal.CoreAudioPlayer
import com.ixletor.vstb7.player.audio.browser.internal.coreAudioPlayerLogger
import com.ixletor.vstb7.player.model.PlaybackProperties

/**
 * Builds the audio player that plays through the audio browser service.
 */
class AudioPlayerServiceBuilder {
    private var playbackProperties: PlaybackProperties = PlaybackProperties()
    /**
     * coreAudioPlayerLogger is used unless logger() replaces it.
     */
    private var logger: Logger = coreAudioPlayerLogger
    private var mediaPlaylistItem: MediaPlaylistItem? = null
    private var repeatPlaybackOnStreamEnd: Boolean = false
    private var playerNotificationProperties: PlayerNotificationProperties? = null

    fun playbackProperties(playbackProperties: PlaybackProperties) = apply { this.playbackProperties = playbackProperties }

    fun logger(logger: Logger) = apply { this.logger = logger }

    fun mediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem?) = apply { this.mediaPlaylistItem = mediaPlaylistItem }

    fun repeatPlaybackOnStreamEnd(repeat: Boolean) = apply { this.repeatPlaybackOnStreamEnd = repeat }

    fun setPlayerNotificationProperties(properties: PlayerNotificationProperties?) =
        apply { this.playerNotificationProperties = properties }

    /**
     * Playback on insecure devices is always refused. No extra security policies, user agent,
     * network stack or seek preference are passed. The content URL comes from the item's base
     * configuration, or is an empty string when no item is set.
     */
    fun build(): Player = CoreAudioPlayer(
        mediaPlaylistItem = mediaPlaylistItem,
        playbackProperties = playbackProperties,
        logger = logger,
        userAgent = null,
        allowPlaybackOnInsecureDevice = false,
        additionalSecurityPolicy = emptyList(),
        repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd,
        networkStack = null,
        seekPreference = null,
        playerNotificationProperties = playerNotificationProperties,
        contentURL = mediaPlaylistItem?.baseConfiguration?.contentURL ?: ""
    )
}
