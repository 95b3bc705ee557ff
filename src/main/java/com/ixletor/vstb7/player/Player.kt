package com.ixletor.vstb7.player

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.EventSender
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.info.playback.MetadataInformation
import com.ixletor.vstb7.player.info.playback.NetworkInformation
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize
import com.ixletor.vstb7.player.text.CaptionSettingsSelector

/**
 * A Player is also a playlist controller, a track controller and an event sender, so
 * implementations must satisfy all three contracts.
 */
interface Player : MediaPlaylistControllable, MediaTrackControllable, EventSender {

    /**
     * These callbacks are separate from Listener and are registered through
     * add/removeAuxiliaryListener. Both of those default to no-ops, so nothing is delivered unless
     * an implementation overrides them.
     */
    interface AuxiliaryListener {

        /**
         * Called when the stream information is changed.
         */
        fun onStreamInfoChanged(streamInfo: StreamInformation) {}

        /**
         * Called when the metadata information is changed.
         */
        fun onMetadataInfoChanged(metadataInfo: MetadataInformation) {}

        /**
         * Called when the network information is changed.
         */
        fun onNetworkInfoChanged(networkInfo: NetworkInformation) {}

    }

    /**
     * Every callback has an empty default, so listeners override only what they need. Registration
     * goes through addListener, which has no default body and must be implemented. removeListener
     * defaults to a no-op, so a listener may keep receiving calls after removal unless that method
     * is overridden too.
     */
    interface Listener : MediaPlaylistControllable.Listener {

        /**
         * Called when the audio volume changes.
         *
         * @param audioVolume The new audio volume value.
         */
        fun onAudioVolumeChanged( audioVolume: Float ) {}

        /**
         * Called when event is received from the asset.
         *
         * @param streamTimelineEvent Event received from the stream timeline.
         * @param suggestedAction Action suggested for the event.
         * @param metadata Optional stream timeline metadata.
         */
        fun onEventReceived( streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, metadata: StreamTimelineMetadata? = null ) {}

        /**
         * Called when critical errors occur within the asset.
         *
         * @param error Error that occurred within the asset.
         */
        fun onError( error : Error ) {}

        /**
         * Called when the player instance is available.
         */
        fun onRawPlayerReady() {}

        /**
         * Called when the player is placed in a new state.
         *
         * @param playbackState player's current playback state.
         * @param bufferingState player's current buffering state.
         * @param seekingState player's current seeking state.
         */
        fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {}

        /**
         * Called when the playback position has changed.
         *
         * @param currentPlayback The current playback position.
         * @param totalPlayback The total playback position.
         */
        fun onProgressUpdate(currentPlayback: Long, totalPlayback: Long) {}

        /**
         * Called when the video size changes.
         *
         * @param videoSize Object containing the width, height of the video, pixel aspect ratio and rotation degrees.
         */
        fun onVideoSizeChanged(videoSize: VideoSize) {}

        /**
         * Called when the playback rate changes.
         *
         * @param oldRate value set before change occurred.
         * @param newRate value set after change occurred.
         */
        fun onRateChanged(oldRate: Float, newRate: Float) {}

        /**
         * Called when the active track variant changes.
         *
         * @see [getActiveVariant].
         * @see [activateVariant].
         */
        fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {}

        /**
         * Called when end of stream is reached.
         */
        fun onStreamEnded() {}

        /**
         * Called when playback recovery is started.
         *
         * @param recoveryContext Error that triggered the recovery flow.
         */
        fun onPlaybackRecoveryFlowStarted(recoveryContext: Error) {}


        /**
         * Called when playback recovery is ended.
         */
        fun onPlaybackRecoveryFlowEnded() {}

        /**
         * Called when [Player] view is available.
         */
        fun onPlayerViewAvailable(playerView: FrameLayout) {}

        /**
         * Called when the availability of tracks changes.
         */
        fun onTrackAvailabilityChanged() {}
    }


    /** Reference to the attached Player View.
     *
     * @see [FrameLayout].
     */
    val playerView: FrameLayout?

    /**
     * Reference to the attached Subtitle View.
     *
     * @see subtitleBottomMarginPosition
     * @see [FrameLayout].
     */
    val subtitleView: FrameLayout?

    /**
     * Object containing the user's customization preferences for text (ex: font, color) and caption.
     *
     * @see [CaptionSettingsSelector].
     */
    val captionSettingsSelector: CaptionSettingsSelector

    /**
     * Indicates the current playback state.
     */
    val playbackState: PlaybackState

    /**
     * Indicates the current buffering state.
     */
    val bufferingState: BufferingState

    /**
     * Indicates the current seeking state.
     */
    val seekingState: SeekingState

    /**
     * Current playback position as epoch time in milliseconds.
     */
    val currentEpochTimeMs: Long


    /**
     * Indicates whether the playback is live.
     *
     * @see [PlaybackProperties].
     */
    val isLive : Boolean get() = false

    /**
     * Indicates whether an ad is currently playing.
     */
    val isPlayingAd: Boolean get() = false

    /**
     * Playback properties of the player.
     *
     * @see [PlaybackProperties].
     */
    val playbackProperties: PlaybackProperties

    /**
     * Current position within the window, in milliseconds.
     */

    val currentTimeInWindowMs:Long

    /**
     * Duration of the current window, in milliseconds.
     */

    val currentWindowDurationMs:Long

    /**
     * Current offset from the live edge, in milliseconds.
     */
    val currentOffsetFromLiveEdgeMs:Long

    /**
     * DRM delegate used by the player.
     *
     * @see [DRMDelegate].
     */
    var drmDelegate : DRMDelegate?

    /**
     * Current audio volume.
     */
    var audioVolume: Float


    /**
     * Current audio muted status.
     */
    var audioVolumeMuted: Boolean

    /**
     * Current playback rate factor
     */
    @get:Throws(InterruptedException::class)
    var playbackRateFactor: Float

    /**
     * Obtain the underlying player instance to be used as needed by the client.
     */
    val rawPlayer: Any?

    /**
     * The ad stream id, when the stream comes with server-side ads.
     */
    var streamId: String?
        get() = null
        set(value) {}

    /**
     * Adapter of the underlying player.
     */
    val playerAdapter : PlayerAdapter

    /**
     * Current resize mode.
     *
     * @see [ResizeMode].
     */
    var resizeMode : ResizeMode


    /**
     * Array elements can be changed in place without calling the setter. Assign a new array so the
     * implementation sees the change.
     */
    var preferredVideoMimeTypes: Array<String>?

    /**
     * As with the video list, only assigning a new array goes through the setter.
     */
    var preferredAudioMimeTypes: Array<String>?

    /**
     * Adjust the vertical position of the subtitle text.
     */
    var subtitleBottomMarginPosition: Int


    /**
     * Nullable, so callers must handle a player that reports no content URL.
     */
    val contentURL: String?

    /**
     * Aborts playback with the given error.
     */
    fun abort(error: Error) {}

    /**
     * *Add* a listener to receive updates from the player.
     */
    fun addListener(listener : Listener)

    /**
     * *Remove* a listener to receive updates from the player.
     */
    fun removeListener(listener : Listener) {}

    /**
     * *Add* an auxiliary listener to receive updates from the player.
     */
    fun addAuxiliaryListener(listener : AuxiliaryListener) {}

    /**
     * *Remove* an auxiliary listener to receive updates from the player.
     */
    fun removeAuxiliaryListener(listener : AuxiliaryListener) {}

    /**
     * play, pause, seekToLiveEdge, stop and load all default to empty bodies. An implementation
     * that does not override them ignores the call silently.
     */
    fun play() {}

    fun pause() {}

    /**
     * Generic seek call for both Live and Playlist items.
     * timeInMilliseconds -> seek position
     */
    fun seek(timeInMilliseconds: Long, seekPreference: SeekPreference? = null) {}

    /**
     * Rewinds the content playback of the [Player] based on the playback properties [PlaybackProperties].
     *
     * @see [PlaybackProperties]
     */
    fun seekBack() {}

    /**
     * Forwards the content playback of the [Player] based on the playback properties [PlaybackProperties].
     *
     * @see [PlaybackProperties]
     */
    fun seekForward() {}


    fun seekToLiveEdge() {}

    fun stop() {}

    /**
     * Updates the metadata of the current media item.
     *
     * @param mediaMetadata new metadata information
     * @see [MediaMetadata]
     */
    fun updateMediaMetadata( mediaMetadata : MediaMetadata) {}

    fun load() {}

    /**
     * The defaults query "video/avc" without tunneling. This base version always returns -1, which
     * can never be a real instance count, so callers must treat a negative result as "not
     * reported" rather than as a limit.
     */
    fun getMaxSupportedSecuredDecoderInstances(mimeType: String = "video/avc", tunnelingMode: Boolean = false): Int {
        return -1;
    }

    /**
     * This is null unless an implementation overrides it, so callers must handle a player with no
     * media session.
     */
    val mediaSessionToken: MediaSessionCompat.Token? get() = null

    // thumbnail support

    fun getThumbnailUrl(positionMs: Long) : String?  {
        // The default is null, so callers must treat null as "no thumbnail for this position".
        return null
    }

    /**
     * The default body never calls thumbnailHandler, so a caller must not block or wait on the
     * callback unless the implementation overrides this method.
     */
    fun getThumbnail(  position: Long , thumbnailHandler : ((Bitmap) -> Unit) ) {

    }

}
