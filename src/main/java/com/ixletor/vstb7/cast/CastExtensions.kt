/*
 * Converts between this library's player and platform values and Google Cast framework constants.
 * It clamps playback rates into the range the remote media client receives, maps MediaStatus
 * player-state integers onto buffering and playback states, and maps consumption types to
 * MediaInfo stream types.
 */
package com.ixletor.vstb7.cast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState

/**
 * Examples: 0.3 becomes 0.5, 3.0 becomes 2.0 and 1.25 passes through as 1.25. Zero and negative
 * values match neither range and are returned unchanged.
 */
internal fun computeRemoteMediaClientPlaybackRate(rateFactor: Float): Double {
    // Positive rates are clamped to the range 0.5..2.0
    return when (rateFactor) {
        in Float.MIN_VALUE..0.5f -> 0.5
        in 2.0f..Float.MAX_VALUE -> 2.0
        else                     -> rateFactor.toDouble()

    }
}

/**
 * Only BUFFERING counts as active. PLAYING, PAUSED, LOADING and unlisted states all fall to
 * INACTIVE.
 */
internal fun Int.mapMediaStatusPlayerStateToBufferingState(): BufferingState {

    return when (this) {
        MediaStatus.PLAYER_STATE_UNKNOWN,
        MediaStatus.PLAYER_STATE_IDLE -> {
            BufferingState.INACTIVE
        }
        MediaStatus.PLAYER_STATE_BUFFERING -> {
            BufferingState.ACTIVE
        }
        else -> BufferingState.INACTIVE
    }
}

internal fun Int.mapMediaStatusPlayerStateToPlaybackState(): PlaybackState {

    return when (this) {
        MediaStatus.PLAYER_STATE_PLAYING -> {
            PlaybackState.STARTED
        }
        MediaStatus.PLAYER_STATE_PAUSED -> {
            PlaybackState.PAUSED
        }
        MediaStatus.PLAYER_STATE_UNKNOWN,
        MediaStatus.PLAYER_STATE_IDLE -> {
            PlaybackState.IDLE
        }
        // Buffering is reported as STARTED, the same as playing, so a buffering stall shows up
        // only through the buffering-state mapping.
        MediaStatus.PLAYER_STATE_BUFFERING -> {
            PlaybackState.STARTED
        }
        MediaStatus.PLAYER_STATE_LOADING -> {
            PlaybackState.LOADING
        }
        else -> PlaybackState.IDLE
    }
}

/**
 * The when must be exhaustive, so adding a ConsumptionType constant stops compilation until it is
 * mapped here.
 */
internal fun ConsumptionType.toCastMediaInfoStreamType() = when (this) {
    ConsumptionType.VOD  -> MediaInfo.STREAM_TYPE_BUFFERED
    ConsumptionType.LIVE -> MediaInfo.STREAM_TYPE_LIVE
}
