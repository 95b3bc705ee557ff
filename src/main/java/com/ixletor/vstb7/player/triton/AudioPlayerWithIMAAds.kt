/*
 * Presents an audio service player and, when a CSAI ad request is given, an IMA ad-composed player
 * as one AdComposedPlayer. activePlayer points at whichever player is current, and most Player
 * members forward to it, while playlist members always go to audioPlayer. With an ad request, init
 * makes the IMA player active and loads the audio player in the background. Later, either an ad
 * error or progress ticks that flip playingContentObserver to true run a one-time teardown that
 * moves caller listeners and playback to the audio player. Ad events are re-sent as local
 * broadcasts, and the break-started broadcast repeats until a receiver answers through
 * resultReceiver.
 */
package com.ixletor.vstb7.player.triton

import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.AudioPlayerServiceBuilder
import com.ixletor.vstb7.player.detachPlayerViewFromCurrentParent
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.ima.IMAAdsPlayerFactory
import com.ixletor.vstb7.player.ima.model.csai.CSAIAdsRequest
import com.ixletor.vstb7.player.internal.getCurrentItemMetadata
import com.ixletor.vstb7.player.internal.getVideoAdMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import com.ixletor.vstb7.util.getApplicationContext
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * This AudioPlayerWithIMAAds class handles Triton playback with IMA Ads.
 * It is a CSAI implementation.
 *
 * When an ad request is given:
 *  1. Plays the IMA preroll ads over a silent placeholder stream while the audio player is loaded
 *  2. Broadcasts the ad events locally
 *  3. Tears down the IMA player once content is reached or an ad error occurs, then starts the audio player
 */
class AudioPlayerWithIMAAds constructor(
        override val playbackProperties: PlaybackProperties = PlaybackProperties(),
        private val mediaPlaylistItem: MediaPlaylistItem,
        private val adRequest: CSAIAdsRequest? = null,
        private val repeatPlaybackOnStreamEnd: Boolean = false,
        private val playerNotificationProperties: PlayerNotificationProperties? = null,
        private val logger: Logger = defaultPlayerLogger) : AdComposedPlayer{

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failed child does not cancel the others;
     * it runs the IMA cleanup that InternalAudioPlayerListener starts.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val appContext: Context = getApplicationContext()
    /**
     * Stays null until intAudioPlayback builds it, and every playlist member is a no-op while it
     * is null.
     */
    private var audioPlayer: Player? = null
    /**
     * Non-null from IMA creation until the audio player reports STARTED and the cleanup nulls it;
     * isPlayingAd and stop() read it.
     */
    private var imaPlayer: AdComposedPlayer? = null
    /**
     * Every forwarding member reads this field, so it must be set before any of them runs; init
     * sets it either to the IMA player or, through startAudioPlayback, to the audio player.
     */
    private lateinit var activePlayer: Player
    /**
     * Caller listeners are kept weakly so this wrapper does not keep them alive; at handover they
     * are removed from the IMA player and added again to the audio player, and cleared entries are
     * skipped.
     */
    private val audioPlayerListeners: MutableList<WeakReference<Player.Listener>> = mutableListOf()
    private val audioAuxiliaryListeners: MutableList<WeakReference<Player.AuxiliaryListener>> = mutableListOf()
    /**
     * Holds the internal listener attached to the current player; it is replaced by
     * InternalAudioPlayerListener at handover.
     */
    private lateinit var internalPlayerListener: Player.Listener
    /**
     * Kept so that the cleanup can unregister the same instance that was registered on the IMA
     * player.
     */
    private lateinit var internalAdsEventListener: AdEventListener
    /**
     * Reset to false at each ad break start and set to true when a receiver replies with code 1;
     * while it is false, every ad progress tick re-sends the break-started broadcast.
     */
    private var doesReceiverConsumeAdEvent: Boolean = false
    /**
     * Shared by the ad start, ad end and break-start broadcasts, and each one overwrites it just
     * before sending.
     */
    private lateinit var intent: Intent
    /**
     * Starts true, and IMA creation sets it to false, which does not fire the handler. Teardown
     * runs only on a false-to-true change. For example, ticks giving false, false, true, true call
     * teardown once, on the third tick.
     */
    private var playingContentObserver: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        when {
            newValue != oldValue && newValue -> {
                teardownIMAAdsMediaSession()
            }
        }
    }
    /**
     * Metadata of the initial item is the base for both the ad and the content metadata updates;
     * if it is null, neither update happens.
     */
    private var mediaMetadataOfFirstItem = mediaPlaylistItem.baseConfiguration.mediaMetadata
    /**
     * Both onAdError and the observer can call teardown, so this flag makes it run only once.
     */
    private var isIMAAdsMediaSessionTeardownHandled: Boolean = false
    override var adEventListener: AdEventListener? = null
    override var omEventObserver: OpenMeasurementEventObserver? = null
    /**
     * Sends broadcasts only within the app process; it carries every ad event sent by this class.
     */
    private val localBroadcastReceiver: LocalBroadcastManager = LocalBroadcastManager.getInstance(appContext)
    /**
     * Handler() ties replies to the looper of the thread that builds this object.
     */
    private var resultReceiver: ResultReceiver = object :ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // Only result code 1 counts as an acknowledgement; any other code leaves the repeated
            // broadcasting on.
            if (resultCode == 1) {
                Log.d("Sender","Received result: ${resultData.getString("result")}")
                doesReceiverConsumeAdEvent = true

            }
        }
    }

    /**
     * Adds the registered listeners to the active player
     */
    private fun addListenersToAudioPlayer() {
        // Iterates over an array copy, so a listener callback that changes the list cannot disturb
        // the loop.
        audioPlayerListeners.toTypedArray().forEach {
            it.get()?.let { activePlayer.addListener(it) }
        }
        audioAuxiliaryListeners.toTypedArray().forEach {
            it.get()?.let { activePlayer.addAuxiliaryListener(it) }
        }
    }

    /**
     * Broadcast the AD_BREAK Event to the receiver
     */
    private fun broadCastAdBreakEventWithResult(adBreakInfo: AdBreakInfo?) {
        // The receiver is sent as an extra so the listener can acknowledge the event; the event
        // type string serves as the intent action.
        intent = Intent(AdTrackingEvent.AD_BREAK_STARTED_EVENT.eventType).putExtra("resultReceiver", resultReceiver)
        // The value is null when the call comes from a progress tick rather than from
        // onAdBreakStart.
        intent.putExtra("ad_break_info", adBreakInfo)
        localBroadcastReceiver.sendBroadcast(intent)
        logger.trace(AdBreakStartLog)
    }

    /** Utils **/

    private fun intAudioPlayback() {
        // Only builds the player; loading or playing is left to the caller: init loads it, and
        // startAudioPlayback plays it.
        audioPlayer = AudioPlayerServiceBuilder()
            .playbackProperties(playbackProperties)
            .logger(logger)
            .mediaPlaylistItem(mediaPlaylistItem)
            .repeatPlaybackOnStreamEnd(repeatPlaybackOnStreamEnd)
            .setPlayerNotificationProperties(playerNotificationProperties)
            .build()
        logger.trace(InitAudioPlayerLog)
    }
    private fun maybeInitIMAPrerollAdsMediaSession() {
        logger.trace(CreateImaPlayerLog)
        // A silent bundled asset serves as the content stream for the IMA player to play its ads
        // over.
        val loggerAdAdplayer = PlayerBuilder()
            .mediaURL("asset:///1-minute-of-silence.mp3")
            .mediaType(MediaType.OTHER)
            .playbackProperties(playbackProperties)
            .build(appContext)
        // Precondition: adRequest is non-null, because this runs only from init's adRequest?.run
        // block.
        imaPlayer =  IMAAdsPlayerFactory.imaAdComposedPlayerWith(loggerAdAdplayer, adRequest!!)
        // Setting false arms the observer, so the next true value from progress ticks triggers
        // teardown.
        playingContentObserver = false
        // From here until handover, caller listeners and forwarded calls reach the IMA player.
        activePlayer = imaPlayer!!
        internalPlayerListener = InternalIMAPlayerListener()
        activePlayer.addListener(internalPlayerListener)
        internalAdsEventListener = InternalAdEventListener()
        (activePlayer as AdComposedPlayer).registerAdListener(internalAdsEventListener)
    }
    /**
     * Removes the registered listeners from the IMA player.
     */
    private fun removeListenersFromImaPlayer() {
        // Runs during teardown while activePlayer is still the IMA player, because the switch to
        // audio happens only after the delay.
        audioPlayerListeners.toTypedArray().forEach {
            it.get()?.let { activePlayer.removeListener(it) }
        }
        audioAuxiliaryListeners.toTypedArray().forEach {
            it.get()?.let { activePlayer.removeAuxiliaryListener(it) }
        }
    }

    /**
     * Updates the audio player's metadata for the current item, with its duration unless the stream is live
     */
    private fun setCurrentItemMediaMetadata() {
        // Live streams pass -1; otherwise the duration is read through activePlayer, which is the
        // audio player once it has reported STARTED.
        val adDurationMs = if(!isLive) currentWindowDurationMs else -1L
        val metadata = mediaMetadataOfFirstItem?.let { it.getCurrentItemMetadata(adDurationMs) }
        metadata?.let {
            audioPlayer?.updateMediaMetadata(it)
        }
    }

    /**
     * Updates the audio player's metadata for a video ad
     * @param adBreakDurationMs Length of the ad break, or -1 if unknown
     */
    private fun setVideoAdMediaMetadata(adBreakDurationMs: Long) {
        // The ad metadata is applied to the audio player, not the IMA player; nothing happens if
        // audioPlayer is null.
        val metadata = mediaMetadataOfFirstItem?.let { it.getVideoAdMetadata(adBreakDurationMs) }
        metadata?.let {
            audioPlayer?.updateMediaMetadata(it)
        }
    }

    /**
     * Does nothing if audioPlayer is null; otherwise activePlayer is set first, because
     * addListenersToAudioPlayer adds listeners to activePlayer.
     */
    private fun startAudioPlayback() {
        audioPlayer?.run {
            logger.trace(StartAudioPlayerLog)
            activePlayer = this
            addListenersToAudioPlayer()
            internalPlayerListener = InternalAudioPlayerListener()
            activePlayer.addListener(internalPlayerListener)
            activePlayer.play()
        }
    }

    /**
     * Does nothing once imaPlayer has been nulled by the cleanup.
     */
    private fun teardownIMAAdsMediaSession() {
        imaPlayer?.run {
            logger.trace(TeardownImaTestLog)
            /**
             * IMA Ad Player teardown handle only once for the AdBreak
             **/
            if(!isIMAAdsMediaSessionTeardownHandled) {
                // The flag is set before any work, so a repeated call while stopping finds the
                // guard already closed.
                isIMAAdsMediaSessionTeardownHandled = true
                removeListenersFromImaPlayer()
                logger.trace(StopImaPlayerLog)
                // Inside run, stop() resolves to the IMA player's stop, not to this wrapper's
                // stop, which would also stop audio.
                stop()
                this.detachPlayerViewFromCurrentParent()
                // The audio player is made active and played 200 ms after the IMA stop; until then
                // activePlayer stays the IMA player. This uses a new scope, not coroutineScope.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    startAudioPlayback()
                }
                // The ad-break-ended broadcast is sent at once, before the delayed audio start
                // runs.
                localBroadcastReceiver.sendBroadcast(Intent(AdTrackingEvent.AD_BREAK_ENDED_EVENT.eventType))
            }
        }
    }
    /**
     * Attached to the audio player at handover. On LOADED it starts play; on STARTED it sets the
     * content metadata and drops the remaining IMA state.
     */
    inner class InternalAudioPlayerListener: Player.Listener{
        /**
         * After this, isPlayingAd reports false, and stop() reaches only the audio player.
         */
        private fun maybeCleanupRemainingIMAMediaSessionState() {
            imaPlayer?. run {
                logger.trace(CleanupImaPlayerLog)
                unregisterAdListener(internalAdsEventListener)
                imaPlayer = null
            }

        }
        override fun onStateChange(
            playbackState: PlaybackState,
            bufferingState: BufferingState,
            seekingState: SeekingState
        ) {
            when(playbackState) {
                PlaybackState.LOADED -> {
                    logger.trace{"ACTIVE PLAYER $activePlayer"}
                    // Play is requested once the audio player reports it has loaded.
                    activePlayer.play()
                }
                PlaybackState.STARTED -> {
                    // Content metadata replaces the ad metadata set at break start; the IMA
                    // cleanup then runs as a coroutine.
                    setCurrentItemMediaMetadata()
                    coroutineScope.launch {
                        maybeCleanupRemainingIMAMediaSessionState()
                    }
                }
                else -> {
                    //ignore
                }
            }
        }
    }

    /**
     * Attached to the IMA player only. Errors are just logged, since ad errors reach teardown
     * through onAdError; progress ticks drive the handover.
     */
    inner class InternalIMAPlayerListener: Player.Listener{
        override fun onError(error: Error) {
            logger.trace{"IMA Player error: $error"}
        }

        override fun onProgressUpdate(positionMs: Long, durationMs: Long) {
            // The value is true when imaPlayer is null or not playing an ad. For example, after
            // the last preroll the next tick gives true, so false becomes true and teardown runs.
            playingContentObserver = !(imaPlayer != null && imaPlayer!!.isPlayingAd)
            logger.trace{"IMA TEST playingContentObserver $playingContentObserver"}
        }
    }
    /**
     * Registered on the IMA player. It turns IMA ad callbacks into local broadcasts, metadata
     * updates and teardown.
     */
    inner class InternalAdEventListener : AdEventListener {
        override fun onAdCuePointsAvailable(cuePoints: LongArray) {
            logger.trace{"AD CUE POINTS: AdCuePoints: $cuePoints"}
        }

        override fun onAdPlaybackProgress(adProgresInfo: AdProgressInfo) {
            // For example, after a break starts and no receiver has replied, every progress tick
            // sends another break-started broadcast with null info.
            if (!doesReceiverConsumeAdEvent) {
                broadCastAdBreakEventWithResult(null)
            }
            logger.trace{"AD PLAYBACK PROGRESS : AdProgressInfo: $adProgresInfo"}
        }

        override fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {
            logger.trace{"AD TRACKING EVENT : adTrackingEvent: $adTrackingEvent"}
        }

        override fun onAdBreakStart(adBreakInfo: AdBreakInfo?) {
            // -1 marks the break length as unknown for the metadata helper.
            setVideoAdMediaMetadata(-1)
            // Resetting first means this break's broadcast repeats until a receiver acknowledges
            // it.
            doesReceiverConsumeAdEvent = false
            broadCastAdBreakEventWithResult(adBreakInfo)

        }
        override fun onAdBreakEnd(adBreakInfo: AdBreakInfo?) {
            logger.trace(AdBreakEndLog)
        }

        override fun onAdError(error: Error) {
            logger.trace(AdErrorLog)
            // An ad error ends the ad session and hands over to audio, subject to the run-once
            // guard.
            teardownIMAAdsMediaSession()
        }

        override fun onAdStart(adInfo: AdInfo) {
            // The AdInfo travels as the ad_info extra, with the event type string as the action.
            intent = Intent(AdTrackingEvent.AD_STARTED_EVENT.eventType).putExtra("ad_info", adInfo)
            localBroadcastReceiver.sendBroadcast(intent)
            logger.trace(AdStartLog)
        }

        override fun onAdEnd(adInfo: AdInfo) {
            // The ad-ended broadcast carries the same ad_info extra as the ad-started one.
            intent = Intent(AdTrackingEvent.AD_ENDED_EVENT.eventType).putExtra("ad_info", adInfo)
            localBroadcastReceiver.sendBroadcast(intent)
            logger.trace(AdEndLog)
        }
    }
    /** Overrides.*/

    override val adInsertionType: AdInsertionType
        get() = AdInsertionType.CSAI
    override val adListeners: MutableList<WeakReference<AdEventListener>> = mutableListOf()

    /**
     * Forwarded to whichever player is active, so the result changes at handover.
     */
    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        return activePlayer.activeTrackVariant(type)
    }

    /**
     * Added to the current player at once and recorded weakly so it can be moved to the audio
     * player at handover.
     */
    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        activePlayer.addAuxiliaryListener(listener)
        audioAuxiliaryListeners.add(WeakReference(listener))
    }

    /**
     * Same pattern as the auxiliary listeners: a listener added during ads ends up on the audio
     * player after teardown.
     */
    override fun addListener(listener: Player.Listener) {
        activePlayer.addListener(listener)
        audioPlayerListeners.add(WeakReference(listener))
    }

    /**
     * Playlist changes go to the audio player even while ads play; they are no-ops if it was never
     * built.
     */
    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        audioPlayer?.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        audioPlayer?.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        audioPlayer?.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        audioPlayer?.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        return activePlayer.availableMimeType(type)
    }

    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return activePlayer.availableTrackVariants(type)
    }

    override fun clearMediaPlaylist() {
        audioPlayer?.clearMediaPlaylist()
    }

    /**
     * Ad views are returned only while activePlayer is an AdComposedPlayer; otherwise the result
     * is null.
     */
    override val adPlayerViews: List<FrameLayout>?
        get() {
            return if (activePlayer is AdComposedPlayer) {
                (activePlayer as AdComposedPlayer).adPlayerViews
            } else null
        }

    /**
     * Always answered by the audio player; the callback never fires if audioPlayer is null.
     */
    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        audioPlayer?.getAllMediaPlaylistItemsAsync(callback)
    }

    override var audioVolume: Float
        get() = activePlayer.audioVolume
        set(value) {
            activePlayer.audioVolume = value
        }

    override var audioVolumeMuted: Boolean
        get() = activePlayer.audioVolumeMuted
        set(value) {
            activePlayer.audioVolumeMuted = value
        }

    override val bufferingState: BufferingState
        get() = activePlayer.bufferingState

    override val captionSettingsSelector: CaptionSettingsSelector
        get() = activePlayer.captionSettingsSelector

    override val contentURL: String?
        get() = activePlayer.contentURL

    override val currentEpochTimeMs: Long
        get() = activePlayer.currentEpochTimeMs

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        audioPlayer?.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        audioPlayer?.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override val currentOffsetFromLiveEdgeMs: Long
        get() = activePlayer.currentOffsetFromLiveEdgeMs

    override val currentTimeInWindowMs: Long
        get() = activePlayer.currentTimeInWindowMs

    override val currentWindowDurationMs: Long
        get() = activePlayer.currentWindowDurationMs

    override var drmDelegate: DRMDelegate?
        get() = null
        set(value) {
            activePlayer.drmDelegate = value
        }

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {
        audioPlayer?.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        audioPlayer?.getMediaPlaylistItemCountAsync(callback)
    }

    /**
     * The session token comes from the audio player whichever player is active.
     */
    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = audioPlayer?.mediaSessionToken

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        audioPlayer?.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override var playbackRateFactor: Float
        @Throws(InterruptedException::class)
        get() = activePlayer.playbackRateFactor
        set(value) {
            activePlayer.playbackRateFactor = value
        }

    override val playbackState: PlaybackState
        get() = activePlayer.playbackState

    override val playerAdapter: PlayerAdapter
        get() = activePlayer.playerAdapter

    /**
     * AD is reported only when the active player's adapter says an ad is playing; a null or false
     * answer gives MAIN.
     */
    override val playerContext: PlayerContext
        get() = if (playerAdapter?.isPlayingAd == true) PlayerContext.AD else PlayerContext.MAIN

    override val playerView: FrameLayout?
        get() = activePlayer.playerView

    override var preferredAudioMimeTypes: Array<String>?
        get() = activePlayer.preferredAudioMimeTypes
        set(value) {
            activePlayer.preferredAudioMimeTypes = value
        }

    override var preferredVideoMimeTypes: Array<String>?
        get() = null
        set(value) {
            activePlayer.preferredVideoMimeTypes = value
        }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        audioPlayer?.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override val rawPlayer: Any?
        get() = activePlayer.rawPlayer

    override var resizeMode: ResizeMode
        get() = activePlayer.resizeMode
        set(value) {
            activePlayer.resizeMode = value
        }

    override val seekingState: SeekingState
        get() = activePlayer.seekingState

    override var subtitleBottomMarginPosition: Int
        get() = -1
        set(value) {
            activePlayer.subtitleBottomMarginPosition = value
        }

    override val subtitleView: FrameLayout?
        get() = activePlayer.subtitleView

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        audioPlayer?.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        audioPlayer?.hasPreviousMediaPlaylistItemAsync(callback)
    }

    /**
     * Always taken from the audio player, and false while it is null; seek members instead test
     * activePlayer.isLive.
     */
    override val isLive: Boolean
        get() = audioPlayer?.isLive ?: false

    /**
     * The value becomes false once the cleanup has nulled imaPlayer.
     */
    override val isPlayingAd: Boolean
        get() = imaPlayer?.isPlayingAd ?: false

    /**
     * During ads this loads the IMA player, not audio; init already loads the audio player
     * separately.
     */
    override fun load() {
        activePlayer.load()
    }

    override fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {
        audioPlayer?.moveMediaPlaylistItem(fromIndex, toIndex)
    }

    override fun pause() {
        activePlayer.pause()
    }

    override fun play() {
        activePlayer.play()
    }

    /**
     * Reaches only an active AdComposedPlayer; the cast fails softly and the call is dropped
     * otherwise.
     */
    override fun registerAdListener(adListener: AdEventListener) {
        (activePlayer as? AdComposedPlayer)?.registerAdListener(adListener)
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        activePlayer.removeAuxiliaryListener(listener)
        // Removes every weak entry whose referent equals the listener, so it is not re-added at
        // handover.
        audioAuxiliaryListeners.removeAll { it.get() == listener }
    }

    override fun removeListener(listener: Player.Listener) {
        activePlayer.removeListener(listener)
        // Removes from the current player only, and drops all matching entries so the handover
        // does not re-attach the listener.
        audioPlayerListeners.removeAll { it.get() == listener }
    }

    override fun removeMediaPlaylistItem(index: Int) {
        audioPlayer?.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        audioPlayer?.removeMediaPlaylistItems(fromIndex, toIndex)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        audioPlayer?.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    /**
     * Seeks are ignored when the active player is live.
     */
    override fun seek(positionMs: Long, seekPreference: SeekPreference?) {
        when {
            !activePlayer.isLive -> {
                activePlayer.seek(positionMs, seekPreference)
            }
        }
    }

    override fun seekBack() {
        when {
            !activePlayer.isLive -> {
                playbackProperties.preferredSeekBackIncrementMs?.let {
                    // If the increment is null, nothing seeks. For example, at 3000 ms with a
                    // 10000 ms step the target is -7000, which clamps to 0.
                    var targetPositionMs = activePlayer.currentTimeInWindowMs - it.toLong()
                    if (targetPositionMs < 0) {
                        targetPositionMs = 0
                    }
                    activePlayer.seek(targetPositionMs, SeekPreference.EXACT)
                }
            }
        }
    }

    override fun seekForward() {
        when {
            !activePlayer.isLive -> {
                playbackProperties.preferredSeekForwardIncrementMs?.let {
                    // For example, with a 60000 ms window at 55000 ms and a 10000 ms step, the
                    // target 65000 clamps to 60000.
                    var targetPositionMs = activePlayer.currentTimeInWindowMs + it.toLong()
                    if (targetPositionMs > currentWindowDurationMs) {
                        targetPositionMs = currentWindowDurationMs
                    }
                    activePlayer.seek(targetPositionMs, SeekPreference.EXACT)
                }
            }
        }
    }

    override fun seekTo(index: Int, positionMs: Long) {
        // Index-based seeks always go to the audio player, even during ads.
        audioPlayer?.seekTo(index, positionMs)
    }

    override fun seekToNextMediaPlaylistItem() {
        audioPlayer?.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        audioPlayer?.seekToPreviousMediaPlaylistItem()
    }

    override fun send(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, suggestedSourceStreamMetadata: StreamTimelineMetadata?) {
        activePlayer.send(streamTimelineEvent, suggestedAction, suggestedSourceStreamMetadata)
    }

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        activePlayer.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) {
        activePlayer.setPreferredTrackVariant(type, variantInfo)
    }

    override fun setRepeatMode(repeatItem: Boolean, repeatPlaylist: Boolean) {
        audioPlayer?.setRepeatMode(repeatItem, repeatPlaylist)
    }

    override fun setShuffleMode(enableShuffleMode: Boolean, shuffledIndices: IntArray?, randomSeed: Long?) {
        audioPlayer?.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)
    }

    /**
     * Stops both players; the IMA half is skipped once the cleanup has nulled it.
     */
    override fun stop() {
        imaPlayer?.let {
            it.stop()
        }
        audioPlayer?.stop()
    }

    /**
     * Like registerAdListener, this works only while the active player is an AdComposedPlayer.
     */
    override fun unregisterAdListener(adListener: AdEventListener) {
        (activePlayer as? AdComposedPlayer)?.unregisterAdListener(adListener)
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        audioPlayer?.updateMediaMetadata(mediaMetadata)
    }
    /** End of Overrides.*/

    init {
        // With an ad request, the IMA player becomes active first, then the audio player is built
        // and loaded. The value is true only when audioPlayer ended up non-null.
        val audioPlayerInit = adRequest?.run {
            maybeInitIMAPrerollAdsMediaSession()
            intAudioPlayback()
            audioPlayer?.apply {
                load()
            } != null
        } ?: false

        // Runs with no ad request, or when the audio player was not built in the ad path; it
        // builds the audio player again and starts it directly.
        if (!audioPlayerInit) {
            intAudioPlayback()
            startAudioPlayback()
        }
    }
}
