/*
 * Defines the contract for a player engine wrapper, adding playback commands, view and media
 * session access and a listener callback surface on top of track, playlist and ad control. Events
 * are plain Int codes in numeric bands: 101–111 for playback, 201–212 for auxiliary and 401–405
 * for ads. Source-only IntDef annotations tell lint which codes fit which listener parameter. Many
 * members have empty or constant default bodies, so an implementation that does not override them
 * ignores writes and returns null or 0.
 */
package com.ixletor.vstb7.player

import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdControllable
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector

/**
 * Abstraction over a player engine: playback control, player events,
 * media tracks, playlist handling and ads.
 */
interface PlayerAdapter:
    MediaTrackControllable,
    MediaPlaylistControllable,
    AdControllable {

    /**
     * Includes the ad codes, so onEvent may also receive 401–405. EV_PLAYBACK_TYPE_CONTENT and
     * EV_PLAYBACK_TYPE_AD share the value 111, so a receiver cannot tell them apart by the code
     * alone.
     */
    @IntDef(EV_PLAYBACK_IDLE,
        EV_PLAYBACK_READY,
        EV_PLAYBACK_RENDER_START,
        EV_PLAYBACK_RENDER_PROGRESS,
        EV_PLAYBACK_RENDER_ENDED,
        EV_PLAYBACK_BUFFERING_START,
        EV_PLAYBACK_BUFFERING_END,
        EV_PLAYBACK_SEEK_START,
        EV_PLAYBACK_SEEK_END,
        EV_PLAYBACK_DISPOSED,
        EV_PLAYBACK_TYPE_CONTENT, // aliases EV_PLAYBACK_TYPE_AD
        EV_AD_BREAK_STARTED,
        EV_AD_BREAK_ENDED,
        EV_AD_STARTED,
        EV_AD_ENDED,
        EV_AD_ERROR
    )
    /**
     * SOURCE retention drops the annotation at compile time, so only lint and the IDE check the
     * codes; at runtime any Int is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Event

    /**
     * Lists the auxiliary codes 201 through 210 accepted by onAuxiliaryEvent's parameter check.
     */
    @IntDef(
        EV_AUX_TRACK_AVAILABILITY_CHANGED,
        EV_AUX_RENDERED_FIRST_FRAME,
        EV_AUX_VIDEO_SIZE_CHANGED,
        EV_AUX_TRACK_SELECTION_CHANGED,
        EV_AUX_NETWORK_INFO_CHANGED,
        EV_AUX_STREAM_INFO_CHANGED,
        EV_AUX_METADATA_INFO_CHANGED,
        EV_AUX_AUDIO_VOLUME_CHANGED,
        EV_AUX_AD_CUES,
        EV_AUX_RATE_CHANGED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AuxiliaryEvent

    /**
     * Uses the same values as the ad entries in Event, so an ad code passes the check for both
     * onEvent and onAdEvent.
     */
    @IntDef(
        EV_AD_BREAK_STARTED,
        EV_AD_BREAK_ENDED,
        EV_AD_STARTED,
        EV_AD_ENDED,
        EV_AD_ERROR)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdEvent

    companion object {
        /**
         * The playback and ad bands are derived from this value, but EV_AUX_BASE is the literal
         * 200, so changing EV_BASE moves only the playback and ad codes.
         */
        private const val EV_BASE = 0

        // Playback
        private const val EV_PLAYBACK_BASE = EV_BASE + 100
        /**
         * For example, 0 + 100 + 1 gives 101, and EV_PLAYBACK_DISPOSED below works out to 110.
         */
        const val EV_PLAYBACK_IDLE = EV_PLAYBACK_BASE + 1
        const val EV_PLAYBACK_READY = EV_PLAYBACK_BASE + 2
        const val EV_PLAYBACK_RENDER_START = EV_PLAYBACK_BASE + 3
        const val EV_PLAYBACK_RENDER_PROGRESS = EV_PLAYBACK_BASE + 4
        const val EV_PLAYBACK_RENDER_ENDED = EV_PLAYBACK_BASE + 5
        const val EV_PLAYBACK_BUFFERING_START = EV_PLAYBACK_BASE + 6
        const val EV_PLAYBACK_BUFFERING_END = EV_PLAYBACK_BASE + 7
        const val EV_PLAYBACK_SEEK_START = EV_PLAYBACK_BASE + 8
        const val EV_PLAYBACK_SEEK_END = EV_PLAYBACK_BASE + 9
        const val EV_PLAYBACK_DISPOSED = EV_PLAYBACK_BASE + 10
        const val EV_PLAYBACK_TYPE_CONTENT = EV_PLAYBACK_BASE + 11
        const val EV_PLAYBACK_TYPE_AD = EV_PLAYBACK_TYPE_CONTENT

        // Auxiliary
        private const val EV_AUX_BASE = 200
        const val EV_AUX_TRACK_AVAILABILITY_CHANGED = EV_AUX_BASE + 1
        const val EV_AUX_RENDERED_FIRST_FRAME = EV_AUX_BASE + 2
        const val EV_AUX_VIDEO_SIZE_CHANGED = EV_AUX_BASE + 3
        const val EV_AUX_TRACK_SELECTION_CHANGED = EV_AUX_BASE + 4
        const val EV_AUX_NETWORK_INFO_CHANGED = EV_AUX_BASE + 5
        const val EV_AUX_STREAM_INFO_CHANGED = EV_AUX_BASE + 6
        const val EV_AUX_METADATA_INFO_CHANGED = EV_AUX_BASE + 7
        const val EV_AUX_AUDIO_VOLUME_CHANGED = EV_AUX_BASE + 8
        const val EV_AUX_AD_CUES = EV_AUX_BASE + 9
        const val EV_AUX_RATE_CHANGED = EV_AUX_BASE + 10
        const val EV_AUX_MEDIA_PLAYLIST_ITEM_TRANSITION = EV_AUX_BASE + 11
        const val EV_AUX_ON_PLAYER_QUEUE_CHANGED = EV_AUX_BASE + 12

        // Ad playback
        private const val EV_AD_PLAYBACK_BASE = EV_BASE + 400
        /**
         * These resolve to 401 through 405.
         */
        const val EV_AD_BREAK_STARTED = EV_AD_PLAYBACK_BASE + 1
        const val EV_AD_BREAK_ENDED = EV_AD_PLAYBACK_BASE + 2
        const val EV_AD_STARTED = EV_AD_PLAYBACK_BASE + 3
        const val EV_AD_ENDED = EV_AD_PLAYBACK_BASE + 4
        const val EV_AD_ERROR = EV_AD_PLAYBACK_BASE + 5

        private const val EV_DELEGATE_BASE = EV_BASE + 300
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the ones it needs;
     * DRM callbacks come in through DRMDelegate.
     */
    interface Listener : DRMDelegate {
        /**
         * Numeric arguments default to -1 and strings to empty, so a sender passes only the values
         * an event carries.
         */
        fun onEvent(@Event eventType: Int, value1: Long = -1L, value2: Long = -1L, value3: Long = -1L, sArg1: String = "", sArg2: String = "") {}
        fun onAuxiliaryEvent(@AuxiliaryEvent eventType: Int, data: Any? = null) {}
        fun onAdEvent(@AdEvent eventType: Int, data: Any? = null) {}
        fun onError(error: Error) {}
        fun onRawPlayerReady() {}
        fun onPlayerViewAvailable(playerView: FrameLayout) {}
        fun onPlaybackRecoveryFlowStarted(recoveryContext: Error) {}
        fun onPlaybackRecoveryFlowEnded() {}
    }

    var mediaSession: MediaSessionCompat
    var playbackProperties: PlaybackProperties
    var repeatPlaybackOnStreamEnd: Boolean
    /**
     * The ad stream id, when the stream comes with server-side ads.
     */
    var streamId: String?
        get() = null
        set(value) {}
    /**
     * Typed Any? and null by default, so a caller must cast it to the engine's own type and handle
     * null.
     */
    val rawPlayer: Any?
        get() = null
    /**
     * The annotation makes Java callers of the getter handle InterruptedException; Kotlin callers
     * are not forced to.
     */
    @get:Throws(InterruptedException::class)
    val playbackRate: Float
    /**
     * The default body does nothing, so an implementation that does not override it ignores rate
     * changes.
     */
    fun setPlaybackRate(rate: Float) {}
    val resizeMode: ResizeMode
    fun setResizeMode(resizeMode: ResizeMode) {}
    val isPlayingAd: Boolean
    /**
     * Without an override, reads always return 0 and writes are discarded.
     */
    var audioVolume: Float
        get() = 0F
        set(value) {}
    val mediaSessionToken: MediaSessionCompat.Token?
    val playerView: FrameLayout?
    val captionSettingSelector: CaptionSettingsSelector
    val isPlayingAudioStream: Boolean
    val isLive: Boolean

    fun load()
    fun play()
    fun pause()
    fun stop()
    fun dispose()
    /**
     * The preference defaults to null, so callers may seek with a position alone.
     */
    fun seek(position: Long, preference: SeekPreference? = null)
    fun seekForward()
    fun seekBack()
    fun seekToLiveEdge()
    fun updateMediaMetadata(mediaMetadata: MediaMetadata) {}
    /**
     * Returns null unless an implementation overrides it.
     */
    fun getPreferredMimeTypes(type: TrackVariantInfo.Type): Array<String>? = null
    /**
     * The default body does nothing, so ads are set up only by implementations that override it.
     */
    fun setAdsContext(adRequest: AdRequest, adEventListener: AdEventListener, preference: IMAAdUIVisibilityPreference?) {}
    fun setSubtitleBottomMarginPosition(position: Int) {}

    val subtitleView: FrameLayout?

    val adPlayerViews: List<FrameLayout>?
}
