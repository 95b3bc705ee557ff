/*
 * Runs an Android media browser service that owns one media session, one ExoPlayer, a player
 * notification and an ad broadcast receiver, and keeps them in step. onCreate builds the session
 * and its connector, then createExoplayer wires the player listeners, the custom action handler,
 * the notification manager and the ad receiver. Clients start playback through prepare-from-URI
 * extras and send further commands as custom actions, which all go to AudioServiceExoplayerImpl.
 * Ad break events switch the content type between advertisement, live and VOD, and that type picks
 * the notification actions and whether queue navigation is on. Playback progress and stream
 * statistics go back to clients as media session events.
 */
package com.ixletor.vstb7.player.audio.browser.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.analytics.PlaybackStats
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Clock
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.audio.NotificationManager
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.internal.AudioControllerAdapter
import com.ixletor.vstb7.player.audio.browser.internal.AudioExoPlayerComponentListener
import com.ixletor.vstb7.player.audio.browser.internal.AudioExoPlayerListener
import com.ixletor.vstb7.player.audio.browser.internal.PlaybackActions
import com.ixletor.vstb7.player.audio.browser.internal.analytics.AudioExoPlaybackStatsListener
import com.ixletor.vstb7.player.audio.browser.receiver.AdvertisementReceiver
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.internal.fromMediaItemBundle

/**
 * A [MediaBrowserServiceCompat] implementation that creates and updates the audio player and the notification
 */
open class AudioBrowserService : MediaBrowserServiceCompat() {

    /**
     * Assigned in onCreate; its token is published as sessionToken, and the session event helpers
     * below need it to be initialized.
     */
    lateinit var mediaSession: MediaSessionCompat

    /**
     * The internal exoplayer instance
     */
    var currentPlayer: ExoPlayer? = null

    /**
     * The media playback rule that connects the media session to the player, according to the Media Session default behaviour
     */
    lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * The media session playback state builder. This can be used to customize the media session.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder

    /**
     * Current active playlist
     */
    var currentPlaylistItems: List<MediaBrowserCompat.MediaItem> = emptyList()

    /**
     * Returns the available playback list
     */
    internal var mutablePlaylistItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()

    /**
     * Added to the player in createExoplayer; stopExoplayer also stops its progress notifier.
     */
    private val exoPlayerListener = AudioExoPlayerListener(this, audioServiceLogger)

    /**
     * Replaced by updated copies in handlePlaybackStatsReady and notifyCurrentStreamInformation,
     * then parceled under "on-stream-info".
     */
    private var streamInformation = StreamInformation()

    /**
     * Registered on the player both as a player listener and as an analytics listener.
     */
    private val exoPlayerComponentListener = AudioExoPlayerComponentListener(this, audioServiceLogger)

    /**
     * Starts as LIVE and is changed only by setNowPlayingContentType; it selects the notification
     * actions and the queue navigator.
     */
    private var nowPlayingContentType = PlaybackActions.LIVE

    private var playerNotificationManager: NotificationManager? = null

    /**
     * Passed to the player builder, so the PlaybackStatsListener added to it in onCreate sees this
     * player's events.
     */
    private val exoAnalyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)

    /**
     * The false argument means the listener keeps no per-event history. Its playbackStats also
     * supplies the stall count for stream information.
     */
    private val exoAnalyticsListener = PlaybackStatsListener(
        false,
        AudioExoPlaybackStatsListener(this, audioServiceLogger)
    )

    /**
     * Assigned only in createExoplayer; onCustomAction and onPrepareFromUri rely on it being set
     * by then.
     */
    private lateinit var customActionsImpl: AudioServiceExoplayerImpl

    private lateinit var queueNavigator: QueueNavigator

    /**
     * Makes a repeated notification post skip the foreground start; it is cleared again when the
     * foreground service stops.
     */
    private var isForegroundServiceStarted = false

    /**
     * Overwritten from the "stop-live-playback-on-pause" extra, default false, whenever
     * onPrepareFromUri receives extras.
     */
    var stopLivePlaybackOnPause = false

    /**
     * Created the first time registerAdReceiver runs; addAdListener and removeAdListener need it
     * to exist.
     */
    private lateinit var adReceiver: AdvertisementReceiver

    /**
     * Only ad break start and end do work here: they recompute the content type and refresh the
     * notification actions and queue navigation. The other callbacks defer to the interface
     * defaults.
     */
    var adEventListener: AdEventListener = object : AdEventListener {
        override fun onAdBreakEnd(adBreakInfo: AdBreakInfo?) {
            setNowPlayingContentType(false)
            setNowPlayingPlaybackActions()
        }

        override fun onAdBreakStart(adBreakInfo: AdBreakInfo?) {
            setNowPlayingContentType(true)
            setNowPlayingPlaybackActions()
        }

        override fun onAdCuePointsAvailable(cuePoints: LongArray) {
            super.onAdCuePointsAvailable(cuePoints)
        }

        override fun onAdEnd(adInfo: AdInfo) {
            super.onAdEnd(adInfo)
        }

        override fun onAdError(error: Error) {
            super.onAdError(error)
        }

        override fun onAdPlaybackProgress(adProgressInfo: AdProgressInfo) {
            super.onAdPlaybackProgress(adProgressInfo)
        }

        override fun onAdRawEvent(event: Any) {
            super.onAdRawEvent(event)
        }

        override fun onAdStart(adInfo: AdInfo) {
            super.onAdStart(adInfo)
        }

        override fun onAdTrackingEvent(trackingEvent: AdTrackingEvent) {
            super.onAdTrackingEvent(trackingEvent)
        }
    }

    /**
     * The order matters: queueNavigator must exist before createExoplayer. showPlayerNotification
     * reaches updateQueueNavigator, and with no media loaded isLive() is false, so the type
     * becomes VOD and queueNavigator is read.
     */
    override fun onCreate() {
        super.onCreate()
        audioServiceLogger.trace { "Service Created" }
        // When the package has no launch intent, sessionIntent is null and the session gets no
        // session activity.
        val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionIntent = launchIntent?.let {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras. FLAG_IMMUTABLE keeps receivers from changing it.
            PendingIntent.getActivity(
                this,
                0,
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        mediaSession = MediaSessionCompat(this, "AudioBrowserService").apply {
            @Suppress("DEPRECATION")
            setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
            setSessionActivity(sessionIntent)
            // Until the connector has a player, the session advertises only the play and
            // play/pause actions.
            stateBuilder = PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)
            setPlaybackState(stateBuilder.build())
            isActive = true
        }

        // Publishing the token is what lets browser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        exoAnalyticsCollector.addListener(this.exoAnalyticsListener)
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(AudioPlaybackPreparer())
        queueNavigator = QueueNavigator(mediaSession)
        createExoplayer()
    }

    /**
     * If app task is removed, ensure that the audio is stopped.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Playback is stopped but the player is not released, so it can be prepared again; the ad
        // listener and receiver are detached.
        super.onTaskRemoved(rootIntent)
        stopExoplayer()
        removeAdListener(adEventListener)
        unregisterAdReceiver()
        audioServiceLogger.trace { "On Task Removed" }
    }

    override fun onDestroy() {
        // The session is released and detached from the connector before the player is stopped and
        // released.
        releaseRemoteMediaSession()
        releaseExoplayer()
        removeAdListener(adEventListener)
        unregisterAdReceiver()
        audioServiceLogger.trace { "Service Destroyed" }
    }

    /**
     * Every caller gets the same root id with no extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot {
        return MediaBrowserServiceCompat.BrowserRoot("empty_root_id", null)
    }

    override fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // No children are ever listed, so there is nothing to browse.
        result.sendResult(null)
    }

    override fun onCustomAction(action: String, extras: Bundle?, result: MediaBrowserServiceCompat.Result<Bundle>) {
        // The listed actions pass through the base implementation first. Both branches then hand
        // the action, extras and result to customActionsImpl.
        when (action) {
            "action-playback-seek",
            "action-playback-volume",
            "action-playback-rate",
            "action-playback-seek-forward",
            "action-playback-seek-backward",
            "action-add-playback-item",
            "action-playback-add-items_at_index",
            "action-playback-add-items",
            "action-seek-to-live-edge",
            "action-seek-to-particular-index",
            "action-playback-remove-item",
            "action-playback-remove-items",
            "replace-playback-list-item",
            "move-playback-list-item",
            "clear-playback-list",
            "action-update-metadata",
            -> {
                super.onCustomAction(action, extras, result)
                customActionsImpl.performCustomAction(action, extras, result)
            }
            else -> {
                customActionsImpl.performCustomAction(action, extras, result)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system restarts the service after killing it, then calls
        // onStartCommand with a null intent.
        return Service.START_STICKY
    }

    /**
     * Internal media session call back
     */
    protected open inner class AudioPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {

        /**
         * Only onPrepareFromUri does work; the other prepare entry points ignore their input.
         */
        override fun onPrepare(playWhenReady: Boolean) {}

        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {}

        override fun onPrepareFromSearch(search: String, playWhenReady: Boolean, extras: Bundle?) {}

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            // The Uri argument is not used: the media item, start position and download id all
            // come from extras, and null extras do nothing.
            extras?.run {
                mediaSessionConnector.invalidateMediaSessionMetadata()
                // The start position is in milliseconds and defaults to 0, the start of the item.
                val initialStartTime = extras.getLong("initial-start-time", 0)
                stopLivePlaybackOnPause = extras.getBoolean("stop-live-playback-on-pause", false)
                val mediaItem = extras.fromMediaItemBundle()
                if (mediaItem != null) {
                    // A blank or missing download id means the item is streamed through
                    // setMediaItem. Otherwise a download-backed media source is built from the
                    // same item.
                    val downloadId = extras.getString("download-id", "")!!
                    val hasDownload = downloadId.isBlank().not()
                    if (hasDownload) {
                        audioServiceLogger.trace {
                            "Download configuration while creating player in service"
                        }
                        val downloadMediaSource = customActionsImpl.createDownloadMediaSource(
                            mediaItem,
                            downloadId,
                        )
                        currentPlayer?.setMediaSource(downloadMediaSource, initialStartTime)
                    } else {
                        currentPlayer?.setMediaItem(mediaItem, initialStartTime)
                    }
                    // The player is prepared only after its source is set, and the playlist is
                    // refreshed only after preparing.
                    currentPlayer?.prepare()
                    customActionsImpl.updateCurrentPlaylist()
                }
            }
        }

        override fun getSupportedPrepareActions(): Long {
            return 4439417L
        }

        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
           TODO("Not yet implemented")
        }
    }

    /**
     * The first posted notification promotes the service to foreground. Cancelling the
     * notification stops playback and the service.
     */
    private inner class NotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            if (!isForegroundServiceStarted) {
                startServiceAndForegroundNotification(notificationId, notification)
                audioServiceLogger.trace { "On notification posted" }
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopExoplayer()
            stopServiceAndForegroundNotifications()
        }
    }

    open inner class QueueNavigator(mediaSession: MediaSessionCompat) :
        TimelineQueueNavigator(mediaSession) {

        override fun getMediaDescription(
            player: Player,
            windowIndex: Int
        ): MediaDescriptionCompat {
            // Window indexes map directly onto currentPlaylistItems. For example, with 3 items,
            // window index 3 or higher yields an empty description instead of an index error.
            return if (windowIndex < currentPlaylistItems.size) {
                currentPlaylistItems[windowIndex].description
            } else {
                MediaDescriptionCompat.Builder().build()
            }
        }
    }

    // -----------------------------------------------------------------------------//

    protected fun releaseRemoteMediaSession() {
        // The session is deactivated before release, and the connector is then told to drop its
        // player.
        mediaSession.isActive = false
        // Release the media session
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
    }

    /**
     * Create the base exoplayer required to handle audio and video playback
     */

    private fun createExoplayer() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(1)
            .setContentType(3)
            .build()

        // Get an instance of the exoplayer builder
        val exoPlayerBuilder = ExoPlayer.Builder(this)
        // The true flag makes ExoPlayer manage audio focus itself. Becoming-noisy handling pauses
        // playback when audio output switches to the device speaker.
        exoPlayerBuilder.setAudioAttributes(audioAttributes, true)
        exoPlayerBuilder.setHandleAudioBecomingNoisy(true)
        exoPlayerBuilder.setAnalyticsCollector(exoAnalyticsCollector)
        // ExoPlayer.Builder.build never returns null, so the let block below always runs during
        // onCreate.
        currentPlayer = exoPlayerBuilder.build()
        currentPlayer?.let { exoPlayer ->
            exoPlayer.addListener(this.exoPlayerListener)
            exoPlayer.addListener(this.exoPlayerComponentListener)
            exoPlayer.addAnalyticsListener(exoPlayerComponentListener)
            // Connecting the current player with the media session
            mediaSessionConnector.setPlayer(exoPlayer)
            // The custom action handler is bound to this exact player instance.
            customActionsImpl = AudioServiceExoplayerImpl(this, exoPlayer, applicationContext)

            // Setting up the notification manager
            playerNotificationManager = NotificationManager(
                applicationContext,
                exoPlayer,
                mediaSession,
                mediaSessionConnector,
                NotificationListener(),
                audioServiceLogger
            )
            // The receiver must be registered before addAdListener, which needs adReceiver to be
            // initialized.
            registerAdReceiver()
            addAdListener(adEventListener)
            showPlayerNotification()
        }
    }

    /**
     * Stop the player and the playback progress notifier.
     */

    protected fun stopExoplayer() {
        // stop keeps the player reusable; releaseExoplayer is the path that frees it.
        currentPlayer?.stop()
        exoPlayerListener.stopPlaybackProgressNotifier()
    }

    /**
     * Stop the foreground service and the notification
     */
    protected fun stopServiceAndForegroundNotifications() {
        // STOP_FOREGROUND_REMOVE also removes the notification; stopSelf then ends the started
        // service.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        isForegroundServiceStarted = false
        stopSelf()
        audioServiceLogger.trace { "Foreground service Stopped" }
    }

    /**
     * Stop and release the player, removing its listeners.
     */
    protected fun releaseExoplayer() {
        // The player is stopped first so the progress notifier halts before the listeners are
        // removed and the player is released.
        stopExoplayer()
        currentPlayer?.removeListener(this.exoPlayerListener)
        currentPlayer?.removeAnalyticsListener(this.exoAnalyticsListener)
        // Release the player
        currentPlayer?.release()
    }

    /**
     * Start the foreground service with the given notification.
     */

    protected fun startServiceAndForegroundNotification(normalLevelNotificationID: Int, notification: Notification) {
        // The flag is set first so further notification posts skip this method. The service is
        // then started explicitly through ServiceUtil.audioBrowserServiceClass and promoted with
        // the given notification.
        isForegroundServiceStarted = true
        ContextCompat.startForegroundService(
            this.applicationContext,
            Intent(this.applicationContext, ServiceUtil.audioBrowserServiceClass)
        )
        startForeground(normalLevelNotificationID, notification)
        audioServiceLogger.trace { "Foreground service started" }

    }

    // -----------------------------------------------------------------------------//

    /**
     * Stopping any active browsing session
     */
    protected fun destroyMediaBrowser() {
        AudioControllerAdapter.destroy()
    }

    fun addAdListener(listener: AdEventListener) {
        adReceiver.addListener(listener)
    }

    fun removeAdListener(listener: AdEventListener) {
        adReceiver.removeListener(listener)
    }

    fun showPlayerNotification() {
        // The ad state is kept, but a non-ad type is recomputed from isLive() before the
        // notification config is fetched for it.
        val isAd = nowPlayingContentType == PlaybackActions.ADVERTISEMENT
        playerNotificationManager?.let {
            val playerNotificationProperties = PlayerNotificationProperties()
            it.attachPlayerToNotificationManager(playerNotificationProperties)
            it.createNotification(it.fetchNotificationConfig(setNowPlayingContentType(isAd)))
        }
        setNowPlayingPlaybackActions()
    }

   fun hidePlayerNotification() {
        playerNotificationManager?.detachPlayerFromNotificationManager()
   }

    internal fun handlePlaybackStatsReady(playbackStats: PlaybackStats) {
        playbackStats.run {
            // Worked example: 7,200,000 ms of play time is 2 hours. With 3 rebuffers totaling
            // 14,400 ms, stallRate is 0.002 and bitrateDropRate is 1.5 per hour. With no rebuffers
            // both stay 0.0.
            val durationMs = totalPlayTimeMs.toDouble()

            val durationHr = durationMs / 3600000

            // Rates stay at zero when no bitrate drop was counted
            var stallRate = 0.0
            var bitrateDropRate = 0.0
            if (totalRebufferCount > 0) {
                stallRate = totalRebufferTimeMs.toDouble() / durationMs
                bitrateDropRate = totalRebufferCount.toDouble() / durationHr
            }

            // numberOfStalls comes from the listener's current stats, not the playbackStats passed
            // in, and falls back to 0.
            streamInformation = streamInformation.copy(
                stallRate = stallRate,
                numberOfStalls = exoAnalyticsListener.playbackStats?.totalRebufferCount ?: 0
            )

            val extra = Bundle()
            extra.putParcelable("on-stream-info", streamInformation)
            mediaSession.sendSessionEvent("notify-on-stream-info-changed", extra)
        }
    }

    /**
     * This function checks whether the current player instance is currently playing a live stream.
     *
     * @return A boolean indicating whether or not the current player instance is currently playing
     * a live stream.
     */
    fun isLive(): Boolean {
        return currentPlayer?.isCurrentMediaItemLive ?: false
    }

    /**
     * Returns C.TIME_UNSET unless a live item is playing. Otherwise it gives wall-clock time minus
     * the live offset, for example 1,000,000 minus 30,000 gives 970,000 ms. If the offset is
     * unknown, it gives the window start time.
     */
    private fun getCurrentTimeInEpoch(): Long {
        currentPlayer?.let { player ->
            val timeline = player.currentTimeline
            val window = Timeline.Window()
            val windowIndex = player.currentMediaItemIndex
            // Callers must make sure the timeline is not empty; notifyCurrentPlaybackProgress
            // checks this before calling.
            timeline.getWindow(windowIndex, window)
            val windowIndexStartTimeEpoch = window.windowStartTimeMs
            if (player.isCurrentMediaItemLive) {
                val liveOffset = player.currentLiveOffset
                return if (liveOffset != C.TIME_UNSET) {
                    window.currentUnixTimeMs - liveOffset
                } else {
                    windowIndexStartTimeEpoch
                }
            }
        }
        return C.TIME_UNSET
    }

    /**
     * Returns the new type so callers such as showPlayerNotification can pass it on directly.
     */
    private fun setNowPlayingContentType(isPlayingVideoAd: Boolean): PlaybackActions {
        if (isPlayingVideoAd) {
            nowPlayingContentType = PlaybackActions.ADVERTISEMENT
        } else {
            val live = isLive()
            if (live) {
                nowPlayingContentType = PlaybackActions.LIVE
            } else if (!live) {
                nowPlayingContentType = PlaybackActions.VOD
            }
        }
        return nowPlayingContentType
    }

    private fun setNowPlayingPlaybackActions() {
        playerNotificationManager?.setPlaybackActions(nowPlayingContentType)
        updateQueueNavigator()
    }

    /**
     * Media session queue navigation is activated only for VOD.
     */
    private fun updateQueueNavigator() {
        // Only VOD gets a queue navigator; live and ad content clear it, so the session offers no
        // queue skipping then.
        when (nowPlayingContentType) {
            PlaybackActions.VOD -> {
                mediaSessionConnector.setQueueNavigator(queueNavigator)
            }

            else -> {
                mediaSessionConnector.setQueueNavigator(null)
            }
        }
    }

    /*
       Retrieve the current content's duration, or -1 when there is no player.
    */
    fun getContentDuration(): Long {
        // contentDuration can itself be C.TIME_UNSET while the duration is unknown; -1 is returned
        // only when there is no player.
        return currentPlayer?.contentDuration ?: -1
    }

    /**
     * This function is used to notify the application about the current playback progress of the player,
     * including the current playback position, the total duration of the playback, and the epoch time of the playback.
     */
    fun notifyCurrentPlaybackProgress() {
        currentPlayer?.let { exoPlayer ->
            if (exoPlayer.currentTimeline.isEmpty) {
                audioServiceLogger.trace { "Timeline is empty" }
                return
            }
            val curPos = exoPlayer.currentPosition
            val contentDuration = exoPlayer.duration
            val contentEpochTime = getCurrentTimeInEpoch()
            val extra = Bundle()
            extra.putLong("current-position", curPos)
            extra.putLong("content-duration", contentDuration)
            extra.putLong("content-epoch-time", contentEpochTime)
            mediaSession.sendSessionEvent("notify-playback-progress-update", extra)
        }
    }

    fun notifyCurrentStreamInformation() {
        // Only the stall count is refreshed; the stall rate keeps the last value set by
        // handlePlaybackStatsReady.
        streamInformation.run {
            streamInformation = streamInformation.copy(
                numberOfStalls = exoAnalyticsListener.playbackStats?.totalRebufferCount ?: 0
            )
        }

        val extra = Bundle()
        extra.putParcelable("on-stream-info", streamInformation)
        mediaSession.sendSessionEvent("notify-on-stream-info-changed", extra)
    }

    fun isPlayingAudioStream(): Boolean {
        val cp = this.currentPlayer
        // Any video track makes the answer false. Otherwise the answer is true at the first group
        // of the checked type that is both selected and supported.
        if (cp != null && cp.isCommandAvailable(30)) {
            val info = cp.currentTracks
            if (info.containsType(C.TRACK_TYPE_VIDEO)) {
                //if trackInformation contains video content return false
                return false
            }
            for (trackGroupInfo in info.groups) { //loop through the track information.
                if (1 == trackGroupInfo.type) { //if trackInformation contains audio content
                    val typeSupport = trackGroupInfo.isSupported
                    val isSelected = trackGroupInfo.isSelected && typeSupport
                    if (isSelected){
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun registerAdReceiver(){
        // The receiver object is created once, but registerReceiver runs on every call.
        if(::adReceiver.isInitialized.not()){
            adReceiver = AdvertisementReceiver()
        }
        adReceiver.registerReceiver(applicationContext, adReceiver)
    }

    private fun unregisterAdReceiver(){
        // Unregisters only when the receiver was created.
        if(::adReceiver.isInitialized){
            adReceiver.unregisterReceiver(applicationContext, adReceiver)
        }
    }

}
