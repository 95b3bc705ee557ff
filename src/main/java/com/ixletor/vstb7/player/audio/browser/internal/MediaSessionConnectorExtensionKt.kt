/*
 * Sets which media-session transport actions the connector enables for a content kind, after
 * tracing that kind's key string. The enabled set is a bitmask of PlaybackStateCompat action
 * flags. Each call replaces the previous set rather than adding to it.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.support.v4.media.session.PlaybackStateCompat
import com.ixletor.vstb7.player.audio.browser.service.audioServiceLogger

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

internal fun MediaSessionConnector.updatePlaybackActions(contentType: PlaybackActions) {
    audioServiceLogger.trace {
        "Updated Media Session Connector playback actions ${contentType.actions}"
    }
    when (contentType) {
        PlaybackActions.VOD -> {
            // VOD uses one fixed, precomputed mask rather than flags ORed together here.
            val actions = 6554447L
            setEnabledPlaybackActions(actions)
        }
        PlaybackActions.LIVE -> {

            // This mask enables play, pause, play-pause and stop; ORing a flag that is already set
            // leaves the mask unchanged.
            val actions =
                PlaybackStateCompat.ACTION_PAUSE.or(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .or(
                        PlaybackStateCompat.ACTION_PLAY
                    ).or(PlaybackStateCompat.ACTION_PAUSE).or(PlaybackStateCompat.ACTION_STOP)

            setEnabledPlaybackActions(actions)
        }
        PlaybackActions.ADVERTISEMENT -> {
            // A mask of 0 enables no transport actions at all.
            setEnabledPlaybackActions(0L)
        }
    }
}
