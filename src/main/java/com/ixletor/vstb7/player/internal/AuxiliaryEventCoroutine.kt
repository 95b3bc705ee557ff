/*
 * Routes an auxiliary player event code to the matching listener callbacks on a CorePlayer,
 * casting the untyped payload to the type each code expects. Player listeners get track,
 * video-size, active-track, volume, rate and playlist changes; auxiliary listeners get network,
 * stream and metadata info. Code 202 only logs and 209 only stores cue points, and unknown codes
 * fall through with no effect.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.info.playback.MetadataInformation
import com.ixletor.vstb7.player.info.playback.NetworkInformation
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.model.VideoSize

internal suspend fun auxiliaryEvent(eventId: Int, player: CorePlayer, value: Any?) {
    // eventId is the auxiliary event code, value carries its payload
    when (eventId) {
        201 ->
            player.forEachPlayerListener { it.onTrackAvailabilityChanged() }

        202 ->
            player.playerLogger.trace { "First frame rendered" }

        // A missing or wrongly typed payload is replaced by a default VideoSize, so listeners
        // never receive null.
        203 ->
            player.forEachPlayerListener { it.onVideoSizeChanged((value as? VideoSize) ?: VideoSize()) }

        204 ->
            player.forEachPlayerListener(ActiveTrackDispatcher(value, player))

        205 ->
            player.forEachAuxiliaryListener { it.onNetworkInfoChanged((value as? NetworkInformation) ?: NetworkInformation()) }

        206 ->
            player.forEachAuxiliaryListener {
                // Listeners get the stream info enriched by session stats when those exist, but
                // the frame-offset monitor is handed the raw payload.
                val streamInfo = (value as? StreamInformation) ?: StreamInformation()
                val updatedStatsInfo = player.playbackSessionStats?.getUpdatedStreamInfo(streamInfo) ?: streamInfo
                it.onStreamInfoChanged(updatedStatsInfo)
                player.videoFrameProcessingOffsetMonitor?.adaptMaxBitRateOnLowVideoFrameProcessingOffset(streamInfo)
            }

        // Unlike 203 and 205 there is no default here, so the payload must already be
        // MetadataInformation.
        207 ->
            player.forEachAuxiliaryListener { it.onMetadataInfoChanged(value as MetadataInformation) }

        208 ->
            player.forEachPlayerListener { it.onAudioVolumeChanged(value as Float) }

        // A null payload leaves the cue points untouched.
        209 ->
            value?.let { player.setCuePoints(it as List<Any>) }

        210 ->
            player.forEachPlayerListener {
                // Each side may be any Number, so (1, 2.5) arrives as 1.0f and 2.5f.
                val (oldRate, newRate) = value as Pair<*, *>
                it.onRateChanged((oldRate as Number).toFloat(), (newRate as Number).toFloat())
            }

        211 ->
            player.forEachPlayerListener(PlaylistTransitionDispatcher(value))
    }
}
