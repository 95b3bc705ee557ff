/*
 * Receives ExoPlayer's surface, audio, video, load, metadata and cue callbacks, traces each one
 * through exoLogger using the lazy message objects, and turns selected ones into numbered
 * auxiliary events on listener. The adapter is reached only through a weak reference, so a handler
 * that needs it reads the reference first and either returns or skips its update when the adapter
 * has been collected. Stream-level state lives in the adapter. Handlers read its
 * StreamInformation, copy it with a few fields changed, and write it back, falling back to a fresh
 * StreamInformation when the read yields null. The only state kept here is networkInformation,
 * which each completed load rewrites before it is sent on.
 */
package com.ixletor.vstb7.player.internal.exo

import android.graphics.SurfaceTexture
import android.os.Build
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize as ExoVideoSize
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.info.playback.DecoderInfo
import com.ixletor.vstb7.player.info.playback.MetaTag
import com.ixletor.vstb7.player.info.playback.MetadataInformation
import com.ixletor.vstb7.player.info.playback.NetworkInformation
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.info.playback.VideoResolution
import com.ixletor.vstb7.player.internal.exo.metadata.MetaTagExoBinary
import com.ixletor.vstb7.player.internal.exo.metadata.MetaTagExoEmsg
import com.ixletor.vstb7.player.internal.exo.metadata.MetaTagExoTextInformation
import com.ixletor.vstb7.player.internal.exo.util.buildTrackVariantInfo
import com.ixletor.vstb7.player.internal.exo.util.getBufferedRange
import com.ixletor.vstb7.player.internal.exo.util.getCodecType
import com.ixletor.vstb7.player.internal.exo.util.getCodecTypeV29
import com.ixletor.vstb7.player.internal.exo.util.maybeGenerateDRMSessionContextErrorMessage
import com.ixletor.vstb7.player.internal.exo.util.toVSTB7TrackType
import com.ixletor.vstb7.player.model.VideoSize

import java.io.IOException
import java.lang.ref.WeakReference

/**
 * ExoPlayerComponentListener which implements [Player.Listener], [SurfaceHolder.Callback],
 * [TextureView.SurfaceTextureListener], [AnalyticsListener], and [MediaSourceEventListener]
 *
 * This Class is responsible for managing the incoming event metrics and event modifications
 * from the ExoPlayer.
 *
 * We utilize a Weak Reference of [ExoPlayerAdapter] (which implements [PlayerAdapter]) so we don't
 * hold a strong reference to it.
 *
 * @param exoPlayerAdapter A [ExoPlayerAdapter] which is used to communicate back changes from the internal
 * ExoPlayer to the [listener].
 *
 * @param exoLogger [Logger] is required for [ExoPlayerComponentListener] such that all verbose logs are logged to through the given [exoLogger]
 *
 * @param listener [PlayerAdapter.Listener] which is required and passed down from [ExoPlayerAdapter] to receive the
 * auxiliary events produced by this listener
 */
@Suppress("TooManyFunctions", "NestedBlockDepth")
internal class ExoPlayerComponentListener(
    exoPlayerAdapter: ExoPlayerAdapter,
    private val exoLogger: Logger,
    private val listener: PlayerAdapter.Listener
) : Player.Listener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener, AnalyticsListener,
    MediaSourceEventListener {
    /**
     * Weak reference of [exoPlayerAdapter]
     */
    private val exoPlayerAdapterWeak: WeakReference<ExoPlayerAdapter> = WeakReference(exoPlayerAdapter)

    /**
     * [NetworkInformation] to hold the incoming network information for the player
     *
     * @suppress Internal
     */
    private var networkInformation: NetworkInformation = NetworkInformation()

    /**
     * The [ExoPlayerAdapter] behind [exoPlayerAdapterWeak], or null once it has been collected
     */
    private val exoPlayerAdapter: ExoPlayerAdapter?
        get() = exoPlayerAdapterWeak.get()

    /*
        ---- Surface ----
     */

    override fun surfaceCreated(holder: SurfaceHolder) {
        // If the adapter has already been collected, there is nothing to attach the new surface
        // to, so the callback returns without doing anything.
        val adapter = exoPlayerAdapterWeak.get() ?: return

        // The adapter is told to use the SurfaceView only when the holder's Surface is valid; a
        // surface that is not yet valid leaves the player as it was.
        if (holder.surface.isValid) {
            adapter.setVideoSurfaceView()
            // The tag is read inside the lambda, so it is looked up only when the logger builds
            // the message; the tag identifies which rendering view fired the callback.
            exoLogger.trace {
                "SurfaceView with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} has been created"
            }
        }
    }

    /**
     * A change in size or format on the SurfaceView is only traced; the player keeps the surface
     * it already has.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        exoLogger.trace {
            "SurfaceView with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} has changed"
        }
    }

    /**
     * The destroy message is traced before the adapter check, so it is logged even when the
     * adapter is gone.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        exoLogger.trace(SurfaceDestroyedMessage)
        val adapter = exoPlayerAdapterWeak.get() ?: return
        // This mirrors the setVideoSurfaceView call in surfaceCreated, detaching the view from the
        // adapter when its surface goes away.
        adapter.unsetVideoSurfaceView()
        exoLogger.trace {
            "SurfaceView with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} has been destroyed"
        }
    }

    /**
     * The availability trace runs before the adapter check, so it is logged even when nothing can
     * be attached.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace {
            "Surface Texture with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} is Available"
        }
        // If the adapter has been collected, the texture is left unattached.
        val adapter = exoPlayerAdapterWeak.get() ?: return
        // When the Texture View Surface is ready, we will set the adapter's end
        adapter.setVideoTextureView()
    }

    /**
     * A resize of the texture is only traced; the adapter is not told about it.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        exoLogger.trace {
            "Surface Texture with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} Size has Changed"
        }
    }

    /**
     * The trace comes before the adapter lookup, so a destroyed texture is logged even when the
     * adapter is gone.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        exoLogger.trace {
            "Surface Texture with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} has been destroyed"
        }
        // When the adapter is gone, the method still returns false, the same answer as the normal
        // path.
        val adapter = exoPlayerAdapterWeak.get() ?: return false
        // When a Texture View is being destroyed map out proper unset
        adapter.unsetVideoTextureView()
        // Returning false tells Android that the TextureView must not release the SurfaceTexture
        // itself, leaving its release to other code.
        return false
    }

    /**
     * Android calls this for every frame drawn into the texture, so the handler does only a lazy
     * trace.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        exoLogger.trace {
            "Surface Texture with tag ${(exoPlayerAdapter?.getExoRenderingView() as View).tag} has been updated"
        }
    }

    /*
        ---- Audio ----
     */

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        // Audio codec errors are only logged; no auxiliary event is sent and the stream info is
        // left unchanged.
        exoLogger.trace(AudioCodecErrorMessage(audioCodecError))
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(AudioDecoderInitializedMessage)
        // The adapter captured here supplies getCodecType; if it is gone, neither the event nor
        // the update happens.
        val adapter = exoPlayerAdapterWeak.get() ?: return

        // Only audioDecoderInfo is replaced, with the decoder name and its codec type. The copy is
        // both sent with event 206 and stored back, so the next copy-and-store starts from it. A
        // null read sends a default StreamInformation without the decoder info.
        exoPlayerAdapterWeak.get()?.let { currentAdapter ->
            val newInfo = exoPlayerAdapterWeak.get()?.getStreamInformation()?.copy(
                audioDecoderInfo = DecoderInfo(decoderName, adapter.getCodecType(decoderName))
            ) ?: StreamInformation()

            // The listener receives the new value before the adapter stores it.
            listener.onAuxiliaryEvent(206, newInfo)
            currentAdapter.setStreamInformation(newInfo)
        }
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        exoLogger.trace(AudioDisabledMessage)
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        exoLogger.trace(AudioEnabledMessage)
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Audio format changes are traced only; the video counterpart also updates the stream
        // info.
        exoLogger.trace(AudioInputFormatMessage(format))
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        exoLogger.trace(AudioUnderrunMessage)
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        exoLogger.trace(AudioVolumeMessage(volume))
        // The volume goes to the listener as a raw Float payload with event 208, with no clamping
        // or conversion.
        listener.onAuxiliaryEvent(208, volume)
    }

    /*
        ---- Video ----
     */

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        exoLogger.trace(VideoCodecErrorMessage(videoCodecError))

        // The helper returns either a DRM session context message or null; a second trace line is
        // written only when it is non-null.
        val errorMessage = maybeGenerateDRMSessionContextErrorMessage()
        if (errorMessage != null) {
            exoLogger.trace(VideoCodecDrmMessage(errorMessage))
        }
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        exoLogger.trace(VideoDecoderInitializedMessage)
        val adapter = exoPlayerAdapterWeak.get() ?: return

        // On API 29 (Q) and above, getCodecTypeV29 is used; older devices use getCodecType. Both
        // are helpers that take the decoder name.
        val codecType = if (Util.SDK_INT >= Build.VERSION_CODES.Q) {
            adapter.getCodecTypeV29(decoderName)
        } else {
            adapter.getCodecType(decoderName)
        }

        // This follows the same copy, send as event 206, then store pattern as audio. It also
        // refreshes videoFrameProcessingOffsetAverage and droppedToKeyframeCount, which fall back
        // to -1 if the adapter disappears between reads.
        exoPlayerAdapterWeak.get()?.let { currentAdapter ->
            val newInfo = exoPlayerAdapterWeak.get()?.getStreamInformation()?.copy(
                videoDecoderInfo = DecoderInfo(decoderName, codecType),
                videoFrameProcessingOffsetAverage = exoPlayerAdapterWeak.get()?.getVideoFrameProcessingOffsetAverage() ?: -1,
                droppedToKeyframeCount = exoPlayerAdapterWeak.get()?.getDroppedToKeyframeCount() ?: -1
            ) ?: StreamInformation()

            listener.onAuxiliaryEvent(206, newInfo)
            currentAdapter.setStreamInformation(newInfo)
        }
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        exoLogger.trace(VideoDisabledMessage)
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        exoLogger.trace(VideoEnabledMessage)
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // The trace is written first, so a format change is logged even when no adapter is left to
        // update.
        exoLogger.trace(VideoInputFormatMessage(format))

        // Only the resolution and the two counters are replaced. ExoPlayer uses Format.NO_VALUE
        // (-1) for unknown dimensions, and that value is stored unchanged.
        exoPlayerAdapterWeak.get()?.setStreamInformation(
            exoPlayerAdapterWeak.get()?.getStreamInformation()?.copy(
                videoResolution = VideoResolution(
                    height = format.height,
                    width = format.width
                ),
                videoFrameProcessingOffsetAverage = exoPlayerAdapterWeak.get()?.getVideoFrameProcessingOffsetAverage() ?: -1,
                droppedToKeyframeCount = exoPlayerAdapterWeak.get()?.getDroppedToKeyframeCount() ?: -1
            ) ?: StreamInformation()
        )

        // The Int bitrate is widened to Long; an unknown bitrate (NO_VALUE, -1) reaches the
        // adapter as -1.
        exoPlayerAdapterWeak.get()?.handleVideoBitrateChanged(format.bitrate.toLong())
    }

    @Suppress("DEPRECATION")
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: ExoVideoSize) {
        exoLogger.trace(VideoSizeChangedMessage)
        // ExoPlayer reports an unknown size as 0 by 0. That case is skipped before the ratio is
        // computed, which also avoids dividing by a zero height.
        if (videoSize.height == 0 && videoSize.width == 0) {
            return
        }
        // The display ratio is width times the pixel aspect ratio over height. For example, 1440
        // by 1080 with a pixel ratio of 1.333 gives 1440 × 1.333 / 1080 ≈ 1.78.
        val videoAspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        // Only a positive ratio reaches the layout and the listener; anything else ends the call
        // after the size trace.
        if (videoAspectRatio > 0) {
            exoLogger.trace(VideoAspectRatioMessage(videoAspectRatio))

            // If the adapter is gone or has no AspectRatioFrameLayout, the layout step is skipped,
            // but the event below is still sent.
            exoPlayerAdapterWeak.get()?.getAspectRatioFrameLayout()?.setAspectRatio(videoAspectRatio)

            val size = VideoSize(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio)
            // Event 203 carries this package's VideoSize model, built from ExoPlayer's size, not
            // the ExoPlayer object itself.
            listener.onAuxiliaryEvent(203, size)
        }
    }

    override fun onVideoFrameProcessingOffset( eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
        // Processing offsets are only traced here; the stored average comes from the adapter's
        // getVideoFrameProcessingOffsetAverage.
        exoLogger.trace(VideoFrameProcessingOffsetMessage(totalProcessingOffsetUs, frameCount))
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        exoLogger.trace(DroppedVideoFramesMessage)
        // Without an adapter there is no stream info to update, so only the trace remains.
        if (exoPlayerAdapterWeak.get() == null) {
            return
        }

        // Both dropped-frame fields take this report's droppedFrames, replacing the previous value
        // rather than adding to it. For example, reports of 3 and then 5 leave 5 stored.
        exoPlayerAdapterWeak.get()?.setStreamInformation(
            exoPlayerAdapterWeak.get()?.getStreamInformation()?.copy(
                droppedDisplayableFrameCount = droppedFrames,
                droppedDecodedFrameCount = droppedFrames,
                videoFrameProcessingOffsetAverage = exoPlayerAdapterWeak.get()?.getVideoFrameProcessingOffsetAverage() ?: -1,
                droppedToKeyframeCount = exoPlayerAdapterWeak.get()?.getDroppedToKeyframeCount() ?: -1
            ) ?: StreamInformation()
        )
    }

    /*
        ---- Network ----
     */

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(DownstreamFormatMessage(mediaLoadData))

        // The track format may be null; in that case the trace above is the only effect.
        val format = mediaLoadData.trackFormat
        val type = mediaLoadData.trackType
        if (format == null) {
            return
        }

        // ExoPlayer's numeric track type is converted to this package's type before the
        // TrackVariantInfo is built. The adapter is updated first, and then the same info goes out
        // with event 204.
        val info = buildTrackVariantInfo(toVSTB7TrackType(type), format)
        exoPlayerAdapterWeak.get()?.handleActiveTrackChanged(info)
        listener.onAuxiliaryEvent(204, info)
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Canceled loads are only traced and leave networkInformation unchanged.
        exoLogger.trace(LoadCanceledMessage)
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        exoLogger.trace(LoadCompletedMessage)

        // The adapter is needed for the buffered range and the bandwidth meter. Without it, the
        // method stops after the trace, so no network event is sent.
        val adapter = exoPlayerAdapterWeak.get() ?: return

        // The buffered range from the adapter is stored in StreamInformation on every completed
        // load, together with the two refreshed counters.
        exoPlayerAdapterWeak.get()?.setStreamInformation(
            exoPlayerAdapterWeak.get()?.getStreamInformation()?.copy(
                bufferedRange = adapter.getBufferedRange(),
                videoFrameProcessingOffsetAverage = exoPlayerAdapterWeak.get()?.getVideoFrameProcessingOffsetAverage() ?: -1,
                droppedToKeyframeCount = exoPlayerAdapterWeak.get()?.getDroppedToKeyframeCount() ?: -1
            ) ?: StreamInformation()
        )

        // Bits loaded over the load duration in seconds; 0 when the load took no measurable time
        val loadDurationSeconds = loadEventInfo.loadDurationMs / 1000.0
        // Worked example: 500,000 bytes loaded in 2,000 ms gives 2.0 s and 4,000,000 bits, so
        // 2,000,000 bits/s. The Double-to-Int conversion truncates and saturates at Int.MAX_VALUE.
        val observedBitsPerSecond = if (loadDurationSeconds != 0.0) {
            (loadEventInfo.bytesLoaded * 8 / loadDurationSeconds).toInt()
        } else {
            0
        }
        exoLogger.trace(BandwidthMessage(observedBitsPerSecond))

        // This is ExoPlayer's BandwidthMeter running estimate in bits per second, stored next to
        // the per-load figure computed above.
        val builtInNetworkInformation = adapter.getBandwidthMeter().getBitrateEstimate()

        // Every field is overwritten from this load alone. A load with no track format stores
        // "UNKNOWN" for the id and -1 for bitrate, sample rate and channel count.
        this.networkInformation = this.networkInformation.copy(
            dataSpec = loadEventInfo.dataSpec.uri.toString(),
            observedBandwidth = observedBitsPerSecond,
            bandwidthEstimate = builtInNetworkInformation,
            formatId = mediaLoadData.trackFormat?.id ?: "UNKNOWN",
            formatBitrate = mediaLoadData.trackFormat?.bitrate ?: -1,
            mediaStartTimeMs = mediaLoadData.mediaStartTimeMs,
            elapsedRealtimeMs = loadEventInfo.elapsedRealtimeMs,
            bytesLoaded = loadEventInfo.bytesLoaded,
            audioSampleRate = mediaLoadData.trackFormat?.sampleRate ?: -1,
            audioChannelCount = mediaLoadData.trackFormat?.channelCount ?: -1
        )

        // The listener receives the whole updated NetworkInformation with event 205 after each
        // completed load that still has an adapter.
        listener.onAuxiliaryEvent(205, this.networkInformation)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Load errors are only traced; wasCanceled and the load details are not used, and no event
        // is sent.
        exoLogger.trace(LoadErrorMessage(error))
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Load start and upstream discard are only traced.
        exoLogger.trace(LoadStartedMessage)
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        exoLogger.trace(UpstreamDiscardedMessage)
    }

    /*
        ---- Metadata ----
     */

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        // The trace includes the full Metadata string form before any entries are filtered.
        exoLogger.trace(MetadataMessage(metadata))
        val genericMetadata = mutableListOf<MetaTag>()

        // Entries are read by index through Metadata's get operator, from 0 to length() - 1.
        for (i in 0 until metadata.length()) {
            // Only binary ID3 frames, emsg event messages and ID3 text frames are wrapped as
            // MetaTag; other entry types are skipped without a trace.
            when (val tagFromMetaData = metadata[i]) {
                is BinaryFrame -> {
                    genericMetadata.add(MetaTagExoBinary(tagFromMetaData))
                }

                is EventMessage -> {
                    genericMetadata.add(MetaTagExoEmsg(tagFromMetaData))
                }

                is TextInformationFrame -> {
                    genericMetadata.add(MetaTagExoTextInformation(tagFromMetaData))
                }
            }
        }

        // Event 207 is sent only when at least one entry was wrapped, so metadata made up only of
        // other entry types produces no event.
        if (genericMetadata.isNotEmpty()) {
            val metadataInformation = MetadataInformation(genericMetadata)
            listener.onAuxiliaryEvent(207, metadataInformation)
        }
    }

    /*
        ---- Other----
     */

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        exoLogger.trace(FirstFrameRenderedMessage)
        // Event 202 carries no payload; the render output and the render time are not passed on.
        listener.onAuxiliaryEvent(202)
    }

    override fun onCues(cueGroup: CueGroup) {
        // Cue lists go straight to the adapter. If the adapter has been collected, the cues are
        // dropped and nothing is logged.
        exoPlayerAdapterWeak.get()?.onCues(cueGroup.cues)
    }
}
