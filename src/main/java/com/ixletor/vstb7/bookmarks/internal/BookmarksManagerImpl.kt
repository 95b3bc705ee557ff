/*
 * Saves playback progress for one asset to a bookmarks service while a ComposablePlayer plays it,
 * and removes the bookmark once playback passes a configured fraction of the duration. The
 * constructor registers two state-change steps and a stream-ended listener, and it also starts a
 * periodic heartbeat right away. Pause, idle, resume and stream end each write or delete a
 * bookmark immediately and start or stop the heartbeat. The heartbeat runs on its own
 * HandlerThread and re-queues itself after every interval. Network calls run as coroutines on the
 * IO dispatcher. The isThresholdReached flag is shared by both paths, so the delete happens once
 * until a later put resets it.
 */
package com.ixletor.vstb7.bookmarks.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import com.ixletor.vstb7.bookmarks.BookmarksFactory
import com.ixletor.vstb7.bookmarks.BookmarksManager
import com.ixletor.vstb7.bookmarks.BookmarksService
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.http.isRunningHTTPClientUnitTests
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * If customBookmarkService is null, the service is built from bookmarksEndPointURL and
 * platformAuthorizer, and the !! then throws if platformAuthorizer is also null. Every path that
 * writes or deletes a bookmark uses assetID!!, so a null assetID throws at the first sync.
 */
class BookmarksManagerImpl(override val player: ComposablePlayer, override val bookmarksConfiguration: BookmarksManager.BookmarksConfiguration, platformAuthorizer: PlatformAuthorizer? = null,
                           customBookmarkService: BookmarksService? = null) : BookmarksManager {

    /**
     * Replaced by a new thread on each heartbeat start and set to null on each stop; it is
     * non-null only while a heartbeat runs.
     */
    private var bookmarkHeartbeatSyncHandlerThread: HandlerThread? = null

    /**
     * Background sync handler instance that is scheduled for bookmarks heartbeats
     */
    private var bookmarkHeartbeatSyncHandler: BookmarkHeartbeatSyncHandler? = null

    /**
     * Bookmark Heartbeat tracking state
     */
    @Volatile private var isBookmarkHeartbeatSyncStarted = false


    /**
     * Bookmark service used for all network bookmark requests
     */
    private val bookmarksService: BookmarksService = customBookmarkService ?: BookmarksFactory.createBookmarksService(
        bookmarksConfiguration.bookmarksEndPointURL, platformAuthorizer!!
    )

    /**
     * SupervisorJob lets one failed bookmark request fail on its own without cancelling other
     * pending requests in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Bookmark sync heartbeat interval
     */
    private var bookmarkSyncIntervalMs: Long = 10_000L

    /**
     * Written only by the observable delegate below, and read immediately after the assignment
     * that triggers it.
     */
    private var isPlaybackStateChanged = false

    /**
     * Starts at IDLE, so an initial IDLE report counts as no change and triggers no bookmark call.
     * A repeated report of the current state also sets the flag to false.
     */
    private var playbackStateChangeObserver: PlaybackState by Delegates.observable(PlaybackState.IDLE) { _, oldValue, newValue ->
        isPlaybackStateChanged = oldValue != newValue
    }

    /**
     * Set on PAUSED so that the next STARTED is recognised as a resume and writes a fresh
     * bookmark.
     */
    private var isPlaybackPaused = false
    /**
     * Shared by the state-change path and the heartbeat handler. It blocks repeated deletes after
     * the threshold is crossed, and any later successful put clears it.
     */
    private var isThresholdReached = false

    /**
     * On stream end the last position is written, or the bookmark is deleted, through the same
     * handleStateChange logic used for state changes.
     */
    private val internalPlayerListener = object : Player.Listener {
        override fun onStreamEnded() {
            logger.trace { "Stopping Bookmark heartbeat on playback ended" }
            // The call is launched rather than awaited, so the heartbeat stop below can run before
            // the final bookmark request completes.
            coroutineScope.launch {
                handleStateChange(
                    player,
                    bookmarksConfiguration.assetID!!,
                    bookmarksService,
                    bookmarksConfiguration.bookmarkDeleteThreshold,
                    bookmarksConfiguration.seasonId,
                    bookmarksConfiguration.episodeId,
                    bookmarksConfiguration.seasonNumber,
                    bookmarksConfiguration.episodeNumber,
                    bookmarksConfiguration.musicId,
                    bookmarksConfiguration.mode
                )
            }
            if (isBookmarkHeartbeatSyncStarted) {
                stopBookmarkHeartbeatSync()
            }
        }
    }

    /**
     * configureBookmarks runs before the listener is added, so the heartbeat can already be
     * running when the constructor returns.
     */
    init {
        configureBookmarks()
        player.addListener(internalPlayerListener)
    }


    private fun configureBookmarks() {
        bookmarkSyncIntervalMs = bookmarksConfiguration.bookmarkSyncIntervalMs
        // The heartbeat task is registered first, so its STOPPING step is added to the player
        // ahead of the state-change step.
        configureBookmarksHeartBeatTask(
            bookmarksConfiguration.bookmarkSyncIntervalMs,
            bookmarksConfiguration.seasonId,
            bookmarksConfiguration.episodeId,
            bookmarksConfiguration.seasonNumber,
            bookmarksConfiguration.episodeNumber,
            bookmarksConfiguration.musicId,
            bookmarksConfiguration.mode
        )
        configureBookmarksStateChangeTask(
            bookmarksConfiguration.seasonId,
            bookmarksConfiguration.episodeId,
            bookmarksConfiguration.seasonNumber,
            bookmarksConfiguration.episodeNumber,
            bookmarksConfiguration.musicId,
            bookmarksConfiguration.mode
        )
    }

    /**
     * Starts the heartbeat at construction, without waiting for a STARTED state, and stops it when
     * the player reports STOPPING.
     */
    private fun configureBookmarksHeartBeatTask(bookmarkSyncIntervalMs: Long, seasonId: String?, episodeId: String?,
                                                seasonNumber: Int?, episodeNumber: Int?, musicId: String?, mode: Mode?) {
        this.bookmarkSyncIntervalMs = bookmarkSyncIntervalMs

        // The started flag prevents a second HandlerThread when one is already running. The
        // unit-test check keeps a looper thread from being created in HTTP client tests.
        if (!isBookmarkHeartbeatSyncStarted && !isRunningHTTPClientUnitTests()) {
            startBookmarkHeartbeatSync(
                player,
                bookmarkSyncIntervalMs,
                seasonId,
                episodeId,
                seasonNumber,
                episodeNumber,
                musicId,
                mode
            )
        }

        // The step reacts only to STOPPING and does not write a bookmark first; other states are
        // handled by the step added in configureBookmarksStateChangeTask.
        player.addStateChangeStep {
            when (it.playbackState) {
                PlaybackState.STOPPING -> {
                    if (isBookmarkHeartbeatSyncStarted) {
                        stopBookmarkHeartbeatSync() // Stop heartbeat as content has been fully played.
                    }
                }
                else -> {
                    //no-op
                }
            }
        }
    }

    /**
     * The ids and mode are captured once at construction and reused for every later state change.
     * Changes to the configuration afterwards are not picked up here.
     */
    private fun configureBookmarksStateChangeTask(seasonId: String?, episodeId: String?, seasonNumber: Int?,
                                                  episodeNumber: Int?, musicId: String?, mode: Mode?) {
        // The step calls the suspending handleStateChange directly, so it runs as a suspending
        // lambda in whatever context the player uses for state-change steps.
        player.addStateChangeStep {
            playbackStateChangeObserver = it.playbackState
            // State change observers are invoked on every state change.
            // Ensure that we do not call the state change tasks when playbackState has not changed.
            if (isPlaybackStateChanged) {
                when (it.playbackState) {
                    // A resume after a pause starts a new heartbeat, because the pause stopped the
                    // previous one. It also writes the resumed position at once instead of waiting
                    // one interval.
                    PlaybackState.STARTED -> {
                        if (!isBookmarkHeartbeatSyncStarted && !isRunningHTTPClientUnitTests()) {
                            startBookmarkHeartbeatSync(
                                it,
                                bookmarkSyncIntervalMs,
                                seasonId,
                                episodeId,
                                seasonNumber,
                                episodeNumber,
                                musicId,
                                mode
                            )
                        }

                        // Without the paused flag, the first STARTED after construction would also
                        // write a bookmark here; with it, only a resume after PAUSED does.
                        if (isPlaybackPaused) {
                            // When playback state changes, we should check if the delete threshold is met and process bookmark accordingly
                            isPlaybackPaused = false
                            handleStateChange(
                                it,
                                bookmarksConfiguration.assetID!!,
                                bookmarksService,
                                bookmarksConfiguration.bookmarkDeleteThreshold,
                                seasonId,
                                episodeId,
                                seasonNumber,
                                episodeNumber,
                                musicId,
                                mode
                            )
                        }
                    }

                    // The position is saved before the heartbeat stops, so the paused position is
                    // the last value written until playback resumes.
                    PlaybackState.PAUSED -> {
                        isPlaybackPaused = true // track playback paused state to see if playback has resumed
                        handleStateChange(
                            it,
                            bookmarksConfiguration.assetID!!,
                            bookmarksService,
                            bookmarksConfiguration.bookmarkDeleteThreshold,
                            seasonId,
                            episodeId,
                            seasonNumber,
                            episodeNumber,
                            musicId,
                            mode
                        )
                        if (isBookmarkHeartbeatSyncStarted) {
                            stopBookmarkHeartbeatSync() // content has been paused so this is a good place to stop heartbeats
                        }
                    }

                    // IDLE is handled like PAUSED but leaves isPlaybackPaused unchanged, so a
                    // later STARTED counts as a resume only if a pause came first.
                    PlaybackState.IDLE -> {
                        handleStateChange(
                            it,
                            bookmarksConfiguration.assetID!!,
                            bookmarksService,
                            bookmarksConfiguration.bookmarkDeleteThreshold,
                            seasonId,
                            episodeId,
                            seasonNumber,
                            episodeNumber,
                            musicId,
                            mode
                        )
                        if (isBookmarkHeartbeatSyncStarted) {
                            stopBookmarkHeartbeatSync() // content has been stopped so this is a good place to stop heartbeats
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Handles player state, updates bookmark and check for the bookmark delete threshold.
     */
    private suspend fun handleStateChange(player: Player, assetID: String, service: BookmarksService, bookmarkDeleteThreshold: Float = 1f,
                                          seasonId: String? = null, episodeId: String? = null, seasonNumber: Int? = null, episodeNumber: Int? = null, musicId: String? = null, mode: Mode? = null) {
        // Live content and client-side ad or promo playback never change the bookmark, and the
        // threshold flag is left as it was.
        if (isPlayingCSAIAdOrPromo(player) || player.isLive) {
            logger.error { "Bookmarks in not supported for ad / promo / live content." }
            return
        }
        // Both branches launch on the IO scope and return at once. The flag is updated only after
        // the network call finishes, so a second call made before then still sees the old value.
        if (hasPlaybackReachedThreshold(player, bookmarkDeleteThreshold)) {
            // Deleting the bookmark and then writing position 0 for the configured next episode
            // makes the next episode the resume point.
            if (!isThresholdReached) {
                coroutineScope.launch {
                    logger.trace { "stateChange bookmark threshold reached, so deleting bookmark with playback state ${player.playbackState}" }
                    service.deleteBookmark(assetID, episodeId, mode)
                    putNextEpisodeBookmark()
                    isThresholdReached = true
                }
            }
        } else {
            // The position is read inside the coroutine, so it is taken when the launch runs on
            // the IO dispatcher rather than when the state changed.
            coroutineScope.launch {
                logger.trace { "stateChange bookmark put with playback state ${player.playbackState}" }
                service.putBookmark(
                    assetID, offsetIfPlayingDAIAd(), seasonId, episodeId, seasonNumber, episodeNumber, musicId, mode
                )
                isThresholdReached = false
            }
        }
    }

    private fun hasPlaybackReachedThreshold(player: Player, bookmarkDeleteThreshold: Float = 1f): Boolean {
        // With a zero or negative duration the threshold check is false, so a put is sent instead
        // of a delete.
        if (player.currentWindowDurationMs <= 0) {  // Guard against asset duration less than or equal to zero.
            return false
        }
        // Example: duration 600000 ms with a threshold of 0.95 gives 570000, so a position of
        // 575000 counts as reached. With the default of 1f, the position must reach the full
        // duration.
        val thresholdReached = player.currentTimeInWindowMs >= bookmarkDeleteThreshold * player.currentWindowDurationMs
        logger.trace { "thresholdReached = $thresholdReached" }
        logger.trace { "cur=${player.currentTimeInWindowMs}, dur= ${player.currentWindowDurationMs}" }
        return thresholdReached
    }

    /**
     * No bookmarks should be added for dynamic ad inserted(DAI) ads.
     * Player position is moved 1 sec(buffer) before the DAI ad when resuming playback of DAI ad positions
     *
     * @return the buffered player position if the player is playing DAI ad position else just return original player position
     */
    private fun offsetIfPlayingDAIAd(): Long {
        val composablePlayer = player.composedPlayer
        // Client-side ad playback returns earlier in both callers, so an AD context here is a
        // non-CSAI ad. Example: a position of 125000 is saved as 124000.
        return if (composablePlayer is AdComposedPlayer && composablePlayer.playerContext == PlayerContext.AD) {
            player.currentTimeInWindowMs - 1_000L
        } else {
            player.currentTimeInWindowMs
        }
    }

    private suspend fun putNextEpisodeBookmark() {
        bookmarksConfiguration.nextEpisodeDetails?.also { nextEpisodeDetails ->
            logger.trace { "Put Bookmark of next episode :${nextEpisodeDetails}" }
            // The next episode's mode is compared with the type value of Mode.EPISODE; any other
            // value, including null, is sent as SERIES.
            val streamType = if (nextEpisodeDetails.mode == Mode.EPISODE.type) {
                Mode.EPISODE
            } else {
                Mode.SERIES
            }
            // The bookmark is written at offset 0 with no musicId, so the next episode resumes
            // from its start.
            bookmarksService.putBookmark(
                nextEpisodeDetails.contentId,
                0,
                nextEpisodeDetails.seasonId,
                nextEpisodeDetails.episodeId,
                nextEpisodeDetails.seasonNumber,
                nextEpisodeDetails.episodeNumber,
                null,
                streamType
            )
        }
    }

    /**
     * On Android-based platforms, starts a background thread loop which drives the `BookmarkHeartbeatSyncHandler`.
     */

    private fun startBookmarkHeartbeatSync(player: Player, bookmarkSyncInterval: Long, seasonId: String? = null, episodeId: String? = null,
                                           seasonNumber: Int? = null, episodeNumber: Int? = null, musicId: String? = null, mode: Mode? = null) {
        // Every heartbeat thread uses the class's simple name, so threads from successive starts
        // share one name.
        val handlerThreadName = BookmarksManagerImpl::class.java.simpleName
        val handlerThread = HandlerThread(handlerThreadName, Process.THREAD_PRIORITY_BACKGROUND)
        bookmarkHeartbeatSyncHandlerThread = handlerThread

        // The thread must be started before its looper is read for the handler below; otherwise
        // looper is not yet available.
        handlerThread.start() // Start a new thread that will process all sync heartbeats
        isBookmarkHeartbeatSyncStarted = true

        // The handler receives its own copy of the interval, threshold and ids, so a running
        // heartbeat keeps using the values it was started with.
        bookmarkHeartbeatSyncHandler = BookmarkHeartbeatSyncHandler(
            handlerThread.looper, player,
            bookmarksConfiguration.assetID!!, bookmarksService,
            bookmarkSyncInterval, bookmarksConfiguration.bookmarkDeleteThreshold,
            seasonId, episodeId, seasonNumber, episodeNumber, musicId, mode
        )

        logger.trace { "Started Bookmark Heartbeat" }

        // Kickstart the heartbeat sync process
        bookmarkHeartbeatSyncHandler?.scheduleBookmarkHeartbeatSync()
    }

    /**
     * Stops a running background bookmark sync handler instance.
     */
    private fun stopBookmarkHeartbeatSync() {
        val bookmarkHeartbeatSyncHandlerThread = bookmarkHeartbeatSyncHandlerThread
        // Quitting the looper discards pending delayed messages, so no heartbeat fires after this
        // point. A coroutine already launched by the handler still completes.
        if (bookmarkHeartbeatSyncHandlerThread != null && bookmarkHeartbeatSyncHandlerThread.isAlive) {
            bookmarkHeartbeatSyncHandlerThread.quit()
        }

        // This is important to ensure the code nulls out bookmark heartbeat objects
        this.bookmarkHeartbeatSyncHandlerThread = null
        this.bookmarkHeartbeatSyncHandler = null

        // Clearing the flag lets a later STARTED or resume create a fresh thread and handler.
        isBookmarkHeartbeatSyncStarted = false

        logger.trace { "Stopped Bookmark Heartbeat" }
    }

    /**
     * Returns false for any player that is not a ComposablePlayer wrapping an AdComposedPlayer.
     * Ads inserted other than by CSAI, and main content, both count as bookmarkable.
     */
    internal fun isPlayingCSAIAdOrPromo(player: Player): Boolean {
        if (player is ComposablePlayer) {
            val composedPlayer = player.composedPlayer
            if (composedPlayer is AdComposedPlayer) {
                // Both an AD and a PROMO context block bookmarks, but only when the insertion type
                // is CSAI.
                return composedPlayer.adInsertionType == AdInsertionType.CSAI && (composedPlayer.playerContext == PlayerContext.AD || composedPlayer.playerContext == PlayerContext.PROMO)
            }
        }
        return false
    }

    /**
     * Responsible for sending periodic bookmark updates to the bookmarks API, as well as checking threshold progress.
     */

    inner class BookmarkHeartbeatSyncHandler(looper: Looper, private val player: Player, private val assetID: String,
                                             private val bookmarksService: BookmarksService, private val bookmarkSyncIntervalMs: Long,
                                             private val bookmarkDeleteThreshold: Float = 1f, private val seasonId: String? = null,
                                             private val episodeId: String? = null, private val seasonNumber: Int? = null, private val episodeNumber: Int? = null,
                                             private val musicId: String? = null, private val mode: Mode? = null) : Handler(looper) {

        /**
         * Each message is one heartbeat tick and runs on the HandlerThread's looper. The threshold
         * flag and the CSAI check are shared with the outer manager.
         */
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

            // During live or CSAI ad or promo playback, the tick only re-queues itself, so the
            // heartbeat resumes writing once main content plays again.
            if (player.isLive || isPlayingCSAIAdOrPromo(player)) {
                logger.error { "Bookmarks not applicable for live / ad / promo" }
                scheduleBookmarkHeartbeatSync()
                return
            }
            // Same decision as handleStateChange: delete once when past the threshold, otherwise
            // write the current position.
            if (hasPlaybackReachedThreshold(player, bookmarkDeleteThreshold)) {
                if (!isThresholdReached) {
                    logger.trace { "heartbeat bookmark threshold reached, deleting bookmark" }
                    coroutineScope.launch {
                        bookmarksService.deleteBookmark(assetID, episodeId, mode)
                        putNextEpisodeBookmark()
                        isThresholdReached = true
                    }
                }
            } else {
                // The position is read on the handler thread before the launch, so the value sent
                // matches this tick even if the IO coroutine starts later.
                val bookmarkPosition = offsetIfPlayingDAIAd()
                coroutineScope.launch {
                    bookmarksService.putBookmark(
                        assetID, bookmarkPosition, seasonId, episodeId, seasonNumber, episodeNumber, musicId, mode
                    ) // put bookmark at the current playback position
                    isThresholdReached = false
                    logger.trace { "heartbeat bookmark put" }
                }


            }

            // Constantly reschedule this bookmark heartbeat task, to ensure the task runs at the end of every sync interval, no matter what
            scheduleBookmarkHeartbeatSync()
        }

        fun scheduleBookmarkHeartbeatSync() {
            logger.trace { "Scheduling next Bookmark Heartbeat" }
            // Every tick sends message 0 after the full interval. With the default 10000 ms, the
            // first write comes about ten seconds after the start, not right away.
            sendEmptyMessageDelayed(0, bookmarkSyncIntervalMs)
        }
    }
}
