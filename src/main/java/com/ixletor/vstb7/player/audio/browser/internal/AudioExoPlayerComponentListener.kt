/*
 * Receives playback, media-loading, analytics, surface and text-cue callbacks and turns each one
 * into a single trace call on exoLogger with a matching message object. The message objects are
 * functions returning strings, so their text is produced only if the logger invokes them. No state
 * is kept between callbacks, and most of them ignore their arguments apart from codec errors,
 * formats, load data, metadata, processing offsets and volume. Besides the false return when a
 * texture is destroyed, only the volume change does more than log: it forwards the new level to
 * media session clients through the service.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.TextureView

import com.google.android.exoplayer2.text.CueGroup

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService

import java.io.IOException

import com.google.android.exoplayer2.analytics.AnalyticsListener

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation

/**
 * One object implements all five listener interfaces, so a single instance can act as the listener
 * for each of them; service is read only in onVolumeChanged.
 */
internal class AudioExoPlayerComponentListener(
    private val service: AudioBrowserService,
    private val exoLogger: Logger,
) : MediaSourceEventListener, Player.Listener,
    SurfaceHolder.Callback,
    TextureView.SurfaceTextureListener, AnalyticsListener {
    /**
     * The message keeps the exception itself and reads its localized message only when the text is
     * built.
     */
    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        exoLogger.trace(AudioCodecErrorMessage(audioCodecError))
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        exoLogger.trace(AudioDisabledMessage)
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        exoLogger.trace(AudioEnabledMessage)
    }

    /**
     * Buffer sizes and feed timing are ignored; only the fact that an underrun happened is traced.
     */
    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        exoLogger.trace(AudioUnderrunMessage)
    }

    /**
     * The dropped count and elapsed time are not logged, only the fact that frames were dropped.
     */
    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        exoLogger.trace(DroppedFramesMessage)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace(SurfaceTextureAvailableMessage)
    }

    /**
     * Returning false means the TextureView will not release the SurfaceTexture after this
     * callback, so releasing it is left to whoever owns it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        exoLogger.trace(SurfaceTextureDestroyedMessage)
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace(SurfaceTextureSizeChangedMessage)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        exoLogger.trace(SurfaceTextureUpdatedMessage)
    }

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        exoLogger.trace(VideoCodecErrorMessage(videoCodecError))
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        exoLogger.trace(VideoDisabledMessage)
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        exoLogger.trace(VideoEnabledMessage)
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: AnalyticsListener.EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        // totalProcessingOffsetUs is the summed offset in microseconds over frameCount frames, and
        // both are logged raw: for example 33000 and 3, not the 11000 average.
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

    /**
     * The decoder name and timing arguments are dropped; only the fact of initialization is
     * traced.
     */
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(AudioDecoderInitializedMessage)
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // decoderReuseEvaluation may be null and is not used; only the new format reaches the
        // message.
        exoLogger.trace(AudioInputFormatMessage(format))
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        // The whole load data is passed so that the message can read its track type and format
        // when it is built.
        exoLogger.trace(DownstreamFormatMessage(mediaLoadData))
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(LoadCanceledMessage)
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(LoadCompletedMessage)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // wasCanceled and the load details are ignored; only the IOException's message is traced.
        exoLogger.trace(LoadErrorMessage(error))
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(LoadStartedMessage)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        exoLogger.trace(MetadataMessage(metadata))
    }

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        // output and renderTimeMs are not used here.
        exoLogger.trace(FirstFrameRenderedMessage)
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(UpstreamDiscardedMessage)
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(VideoDecoderInitializedMessage)
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        exoLogger.trace(VideoInputFormatMessage(format))
    }

    /**
     * Unlike the other callbacks, this one has an effect outside logging, because media session
     * clients also receive the volume.
     */
    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        exoLogger.trace(AudioVolumeChangedMessage(volume))
        // Forward the new volume to media session clients as a session event
        val bundle = Bundle().apply { putFloat("playback-volume", volume) }
        // Clients must match this event name and read the float under the playback-volume key, so
        // renaming either one breaks them.
        service.mediaSession.sendSessionEvent("event-on-volume-changed", bundle)
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        videoSize: VideoSize
    ) {
        exoLogger.trace(VideoSizeChangedMessage)
    }

    /**
     * This comes from Player.Listener rather than AnalyticsListener, so there is no eventTime, and
     * the cue group is not inspected.
     */
    override fun onCues(cueGroup: CueGroup) {
        exoLogger.trace(CuesMessage)
    }
}
