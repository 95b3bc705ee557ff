package com.ixletor.vstb7.player.audio.browser.internal

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.TextureView

import ao.f_2

import com.google.android.exoplayer2.b2_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.h0_2
import com.google.android.exoplayer2.source.u_2
import com.google.android.exoplayer2.source.x_2
import com.google.android.exoplayer2.v3_2
import com.google.android.exoplayer2.video.b0_2
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService

import java.io.IOException

import nm.b_2

import qm.e_2
import qm.i_2

/**
 * Routes player, media-source, analytics and surface callbacks into trace logging. Only a volume
 * change also reaches the media session, through the service. Each log entry is passed as a
 * function object, so its text is formed when invoked rather than inside the callback.
 */
internal class AudioExoPlayerComponentListener(
    private val service: AudioBrowserService,
    private val exoLogger: Logger,
) : h0_2, v3_2.d_2,
    SurfaceHolder.Callback,
    TextureView.SurfaceTextureListener, b_2 {
    override fun onAudioCodecError(eventTime: b_2.a_2, audioCodecError: Exception) {
        exoLogger.trace(AudioCodecErrorMessage(audioCodecError))
    }

    override fun onAudioDisabled(eventTime: b_2.a_2, counters: e_2) {
        exoLogger.trace(AudioDisabledMessage)
    }

    override fun onAudioEnabled(eventTime: b_2.a_2, counters: e_2) {
        exoLogger.trace(AudioEnabledMessage)
    }

    override fun onAudioUnderrun(
        eventTime: b_2.a_2,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        exoLogger.trace(AudioUnderrunMessage)
    }

    override fun onDroppedVideoFrames(
        eventTime: b_2.a_2,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        exoLogger.trace(DroppedFramesMessage)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace(SurfaceTextureAvailableMessage)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        exoLogger.trace(SurfaceTextureDestroyedMessage)
        // Returning false tells the TextureView not to release the SurfaceTexture itself; its
        // owner must release it.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace(SurfaceTextureSizeChangedMessage)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        exoLogger.trace(SurfaceTextureUpdatedMessage)
    }

    override fun onVideoCodecError(eventTime: b_2.a_2, videoCodecError: Exception) {
        exoLogger.trace(VideoCodecErrorMessage(videoCodecError))
    }

    override fun onVideoDisabled(eventTime: b_2.a_2, counters: e_2) {
        exoLogger.trace(VideoDisabledMessage)
    }

    override fun onVideoEnabled(eventTime: b_2.a_2, counters: e_2) {
        exoLogger.trace(VideoEnabledMessage)
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: b_2.a_2,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        // The offset is the total, in microseconds, across frameCount frames, and it is logged
        // unaveraged. For example, 48000 over 3 frames means 16000 per frame.
        exoLogger.trace(VideoFrameProcessingOffsetMessage(totalProcessingOffsetUs, frameCount))
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        exoLogger.trace(SurfaceChangedMessage)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        exoLogger.trace(SurfaceCreatedMessage)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        exoLogger.trace(SurfaceDestroyedMessage)
    }

    override fun onAudioDecoderInitialized(
        eventTime: b_2.a_2,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(AudioDecoderInitializedMessage)
    }

    override fun onAudioInputFormatChanged(
        eventTime: b_2.a_2,
        format: b2_2,
        decoderReuseEvaluation: i_2?
    ) {
        // The reuse evaluation may be null; only the new format reaches the log text.
        exoLogger.trace(AudioInputFormatMessage(format))
    }

    override fun onDownstreamFormatChanged(
        eventTime: b_2.a_2,
        mediaLoadData: x_2
    ) {
        exoLogger.trace(DownstreamFormatMessage(mediaLoadData))
    }

    override fun onLoadCanceled(
        eventTime: b_2.a_2,
        loadEventInfo: u_2,
        mediaLoadData: x_2
    ) {
        exoLogger.trace(LoadCanceledMessage)
    }

    override fun onLoadCompleted(
        eventTime: b_2.a_2,
        loadEventInfo: u_2,
        mediaLoadData: x_2
    ) {
        exoLogger.trace(LoadCompletedMessage)
    }

    override fun onLoadError(
        eventTime: b_2.a_2,
        loadEventInfo: u_2,
        mediaLoadData: x_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Only the exception text is logged; the load info and cancel flag are left out.
        exoLogger.trace(LoadErrorMessage(error))
    }

    override fun onLoadStarted(
        eventTime: b_2.a_2,
        loadEventInfo: u_2,
        mediaLoadData: x_2
    ) {
        exoLogger.trace(LoadStartedMessage)
    }

    override fun onMetadata(eventTime: b_2.a_2, metadata: Metadata) {
        exoLogger.trace(MetadataMessage(metadata))
    }

    override fun onRenderedFirstFrame(
        eventTime: b_2.a_2,
        output: Any,
        renderTimeMs: Long
    ) {
        exoLogger.trace(FirstFrameRenderedMessage)
    }

    override fun onUpstreamDiscarded(
        eventTime: b_2.a_2,
        mediaLoadData: x_2
    ) {
        exoLogger.trace(UpstreamDiscardedMessage)
    }

    override fun onVideoDecoderInitialized(
        eventTime: b_2.a_2,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(VideoDecoderInitializedMessage)
    }

    override fun onVideoInputFormatChanged(
        eventTime: b_2.a_2,
        format: b2_2,
        decoderReuseEvaluation: i_2?
    ) {
        exoLogger.trace(VideoInputFormatMessage(format))
    }

    override fun onVolumeChanged(eventTime: b_2.a_2, volume: Float) {
        // Logging comes first, so the trace entry is written even if sending the session event
        // throws.
        exoLogger.trace(AudioVolumeChangedMessage(volume))
        // Forward the new volume to media session clients as a session event
        val bundle = Bundle().apply { putFloat("playback-volume", volume) }
        // The event name and the "playback-volume" key are plain literals, so session clients must
        // read them with identical strings.
        service.mediaSession.h("event-on-volume-changed", bundle)
    }

    override fun onVideoSizeChanged(
        eventTime: b_2.a_2,
        videoSize: b0_2
    ) {
        exoLogger.trace(VideoSizeChangedMessage)
    }

    /**
     * Only the fact of a change is logged, never the cues themselves.
     */
    override fun onCues(cueGroup: f_2) {
        exoLogger.trace(CuesMessage)
    }
}
