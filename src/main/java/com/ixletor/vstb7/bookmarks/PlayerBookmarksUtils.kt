/*
 * Saves and restores playback bookmarks for a ComposablePlayer by registering preload and
 * state-change steps and running a periodic heartbeat on a background HandlerThread. All state
 * lives in top-level variables shared by every player, and is cleared the first time a configure
 * call sees a given player hashCode. The configure functions store the "preferred" values that
 * startBookmarkHeartbeatSync later hands to BookmarkHeartbeatSyncHandler. State-change steps call
 * handleStateChange, which either puts the current offset or deletes the bookmark once the delete
 * threshold is reached. Calling the heartbeat task before the state-change task decides whether
 * the heartbeat starts at configure time or on STARTED.
 */
package com.ixletor.vstb7.bookmarks

import android.os.HandlerThread
import android.os.Process
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.internal.logger
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Marked volatile so that a write from one thread is visible to reads from other threads.
 */
@Volatile
private var isBookmarkHeartbeatSyncStarted = false

/**
 * Every assignment, even a repeated one, recomputes isPlaybackStateChanged, so assigning PAUSED
 * twice in a row leaves it false.
 */
private var playbackStateChangeObserver: PlaybackState by Delegates.observable(PlaybackState.IDLE) { _, old, new ->
    isPlaybackStateChanged = old != new
}

/**
 * Set on PAUSED so the next STARTED counts as a resume and saves an offset, while the first
 * STARTED after load does not.
 */
private var isPlaybackPaused = false
private var isPlaybackStateChanged = false
/**
 * Stays true until a state-change task is configured, in which case the heartbeat is started from
 * STARTED rather than at configure time.
 */
private var isOnlyBookmarkHeartbeatNeeded = true

/**
 * The only states in which a bookmark past the threshold is deleted.
 */
private val shouldDeleteBookmark = arrayOf(PlaybackState.STARTED, PlaybackState.IDLE, PlaybackState.PAUSED)

private const val DEFAULT_BOOKMARK_SYNC_INTERVAL_MS = 10_000L
/**
 * A ratio of the window duration, so 1.0 means the offset must reach the full duration.
 */
private const val DEFAULT_DELETION_THRESHOLD = 1.0f
/**
 * The preferred values below are only read by startBookmarkHeartbeatSync when it builds the
 * heartbeat handler.
 */
private var preferredAssetID = ""
private var preferredBookmarksService: BookmarksService? = null
private var preferredBookmarkSyncIntervalMs = DEFAULT_BOOKMARK_SYNC_INTERVAL_MS
private var preferredBookmarkDeleteThreshold = DEFAULT_DELETION_THRESHOLD
private var preferredSeasonId: String? = null
private var preferredEpisodeId: String? = null
private var preferredSeasonNumber: Int? = null
private var preferredEpisodeNumber: Int? = null
private var preferredMusicId: String? = null
private var preferredMode: Mode? = null

private var bookmarkHeartbeatSyncHandler: BookmarkHeartbeatSyncHandler? = null
private var bookmarkHeartbeatSyncHandlerThread: HandlerThread? = null
/**
 * Holds the hashCodes of players whose shared state has already been reset; entries are only
 * added, so each player resets at most once.
 */
private val bookmarkResetCompleted: MutableList<Int> = mutableListOf()
/**
 * SupervisorJob keeps one failing launch from cancelling the others, and Dispatchers.Main runs the
 * service calls' launching code on the main thread.
 */
internal var coroutineScope: CoroutineScope? = null

/**
 * Guards against repeated deletes; set after a delete and cleared after a later put.
 */
internal var isThresholdReached: Boolean = false


/**
 * Bind to heart beat event to save bookmarks.
 * The purpose of this event is to continuously save bookmarks while in playback
 *
 * Bookmarks for live, ad and promo are ignored.
 */
fun ComposablePlayer.configureBookmarksHeartBeatTask(
    assetID: String,
    bookmarksService: BookmarksService,
    bookmarkSyncIntervalMs: Long = DEFAULT_BOOKMARK_SYNC_INTERVAL_MS,
    bookmarkDeleteThreshold: Float = DEFAULT_DELETION_THRESHOLD,
    seasonId: String? = null,
    episodeId: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    musicId: String? = null,
    mode: Mode? = null
) {
    // The first configure call for this player clears state left over from any earlier player.
    if (!bookmarkResetCompleted.contains(this.hashCode())) {
        resetBookmarks(this)
    }

    preferredAssetID = assetID
    preferredBookmarksService = bookmarksService
    preferredBookmarkSyncIntervalMs = bookmarkSyncIntervalMs
    preferredBookmarkDeleteThreshold = bookmarkDeleteThreshold
    preferredSeasonId = seasonId
    preferredEpisodeId = episodeId
    preferredSeasonNumber = seasonNumber
    preferredEpisodeNumber = episodeNumber
    preferredMusicId = musicId
    preferredMode = mode

    // resetBookmarks sets the scope to null, so a new one is created here after each reset.
    if (coroutineScope == null) {
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    // Starts at once only in heartbeat-only mode; when a state-change task was configured first,
    // the start happens on STARTED instead.
    if (isOnlyBookmarkHeartbeatNeeded && !isBookmarkHeartbeatSyncStarted) {
        startBookmarkHeartbeatSync(this)
    }

    // Stops the heartbeat when the player moves to STOPPING.
    addStateChangeStep { player ->
        if (player.playbackState == PlaybackState.STOPPING) {
            if (isBookmarkHeartbeatSyncStarted) {
                stopBookmarkHeartbeatSync()
            }
        }
    }
}

/**
 * Bind to pre load step to initialize bookmark.
 * The purpose of this event is to get saved bookmark
 * when playback is about to begin and seek to that bookmark.
 */
fun ComposablePlayer.configureBookmarksPreLoadTask(
    assetID: String,
    bookmarksService: BookmarksService
) {
    // Does not touch the shared state; it reads the saved bookmark once, before playback starts.
    addPreLoadStep { player ->
        logger.trace { "preload bookmark" }
        val result = bookmarksService.getBookmark(assetID)
        // A failed lookup or a missing bookmark leaves playback at its default start position.
        if (result is Result.Success && result.value != null) {
            logger.trace { "Resuming playback at ${result.value.offset}" }
            player.seek(result.value.offset)
        }
    }
}

/**
 * Bind to playback event state change to save bookmarks.
 * The purpose of this event it to save the offset where playback stopped,
 * paused or just started.
 * When playback finished if the last saved position has reached the expected
 * deletion threshold then bookmarks are deleted as playback is considered
 * finished.
 *
 * Bookmarks for live, ad and promo are ignored.
 */
fun ComposablePlayer.configureBookmarksStateChangeTask(
    assetID: String,
    bookmarksService: BookmarksService,
    bookmarkDeleteThreshold: Float = DEFAULT_DELETION_THRESHOLD,
    seasonId: String? = null,
    episodeId: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    musicId: String? = null,
    mode: Mode? = null,
) {
    if (!bookmarkResetCompleted.contains(this.hashCode())) {
        resetBookmarks(this)
    }

    // Switches to state-change mode, so later heartbeat configuration does not start the heartbeat
    // by itself.
    isOnlyBookmarkHeartbeatNeeded = false

    // Asset ID, service and sync interval are not stored here; the heartbeat started at STARTED
    // uses whatever configureBookmarksHeartBeatTask stored.
    preferredBookmarkDeleteThreshold = bookmarkDeleteThreshold
    preferredSeasonId = seasonId
    preferredEpisodeId = episodeId
    preferredSeasonNumber = seasonNumber
    preferredEpisodeNumber = episodeNumber
    preferredMusicId = musicId
    preferredMode = mode

    if (coroutineScope == null) {
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    addStateChangeStep { player ->
        playbackStateChangeObserver = player.playbackState
        // Skips callbacks that report the same state as the previous one, so a repeated PAUSED
        // does not save twice.
        if (isPlaybackStateChanged) {
            when (player.playbackState) {
                PlaybackState.STARTED -> {

                    if (!isOnlyBookmarkHeartbeatNeeded && !isBookmarkHeartbeatSyncStarted) {
                        startBookmarkHeartbeatSync(player)
                    }

                    // The first STARTED after load does not save; only a resume from pause saves
                    // the offset.
                    if (isPlaybackPaused) {
                        isPlaybackPaused = false
                        handleStateChange(
                            player,
                            assetID,
                            bookmarksService,
                            bookmarkDeleteThreshold,
                            seasonId,
                            episodeId,
                            seasonNumber,
                            episodeNumber,
                            musicId,
                            mode
                        )
                    }
                }

                // Saves the offset, then stops the heartbeat, which is started again on the next
                // STARTED.
                PlaybackState.PAUSED -> {
                    isPlaybackPaused = true
                    handleStateChange(
                        player,
                        assetID,
                        bookmarksService,
                        bookmarkDeleteThreshold,
                        seasonId,
                        episodeId,
                        seasonNumber,
                        episodeNumber,
                        musicId,
                        mode
                    )
                    if (isBookmarkHeartbeatSyncStarted) {
                        stopBookmarkHeartbeatSync()
                    }
                }

                // Saves or deletes on IDLE, then stops any running heartbeat.
                PlaybackState.IDLE -> {
                    handleStateChange(
                        player,
                        assetID,
                        bookmarksService,
                        bookmarkDeleteThreshold,
                        seasonId,
                        episodeId,
                        seasonNumber,
                        episodeNumber,
                        musicId,
                        mode
                    )

                    if (isBookmarkHeartbeatSyncStarted) {
                        stopBookmarkHeartbeatSync()
                    }

                }

                else -> Unit
            }
        }
    }
}

/**
 * Resets first and clears the heartbeat-only flag before configuring the heartbeat task. The
 * nested calls then skip their reset because the hashCode is already recorded, so the flag stays
 * false and the heartbeat waits for STARTED.
 */
fun ComposablePlayer.configureBookmarksTasks(
    bookmarksService: BookmarksService,
    assetID: String,
    bookmarkSyncIntervalMs: Long = DEFAULT_BOOKMARK_SYNC_INTERVAL_MS,
    bookmarkDeleteThreshold: Float = DEFAULT_DELETION_THRESHOLD,
    seasonId: String? = null,
    episodeId: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    musicId: String? = null,
    mode: Mode? = null,
) {
    if (!bookmarkResetCompleted.contains(hashCode())) {
        resetBookmarks(this)
    }

    isOnlyBookmarkHeartbeatNeeded = false

    this.configureBookmarksHeartBeatTask(
        assetID,
        bookmarksService,
        bookmarkSyncIntervalMs,
        bookmarkDeleteThreshold,
        seasonId,
        episodeId,
        seasonNumber,
        episodeNumber,
        musicId,
        mode
    )
    this.configureBookmarksStateChangeTask(
        assetID,
        bookmarksService,
        bookmarkDeleteThreshold,
        seasonId,
        episodeId,
        seasonNumber,
        episodeNumber,
        musicId,
        mode
    )
}

private suspend fun handleStateChange(
    player: Player,
    assetID: String,
    bookmarksService: BookmarksService,
    bookmarkDeleteThreshold: Float,
    seasonId: String?,
    episodeId: String?,
    seasonNumber: Int?,
    episodeNumber: Int?,
    musicId: String?,
    mode: Mode?,
) {
    // Ad, promo and live playback never save or delete a bookmark.
    if (isPlayingAdOrPromo(player) || player.isLive) {
        logger.error { "Bookmarks in not supported for ad / promo / live content." }
    } else {

        // Below the threshold the current offset is put; at or past it the bookmark is deleted
        // once.
        if (!hasPlaybackReachedThreshold(player, bookmarkDeleteThreshold)) {
            coroutineScope?.launch {
                logger.trace { "stateChange bookmark put with playback state ${player.playbackState}" }
                bookmarksService.putBookmark(
                    contentId = assetID,
                    offset = player.currentTimeInWindowMs,
                    seasonId = seasonId,
                    episodeId = episodeId,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    musicId = musicId,
                    mode = mode
                )
                // Cleared after a put so a later pass over the threshold can delete again.
                isThresholdReached = false
            }
        } else {
            // Deletion only happens in STARTED, IDLE or PAUSED, and only once until a put clears
            // isThresholdReached.
            if (player.playbackState in shouldDeleteBookmark && !isThresholdReached) {
                coroutineScope?.launch {
                    logger.trace { "stateChange bookmark threshold reached, so deleting bookmark with playback state ${player.playbackState}" }
                    bookmarksService.deleteBookmark(assetID, episodeId, mode)
                    isThresholdReached = true
                }
            }
        }
    }
}

/**
 * Compares the window offset with threshold × duration; for example, duration 100_000 ms and
 * threshold 0.9 give 90_000 ms, so an offset of 95_000 returns true.
 */
internal fun hasPlaybackReachedThreshold(
    player: Player,
    bookmarkDeleteThreshold: Float = DEFAULT_DELETION_THRESHOLD
): Boolean {

    // A zero or negative duration, such as an unknown length, never counts as reached, which
    // avoids a comparison against 0.
    if (player.currentWindowDurationMs <= 0) return false

    return (player.currentTimeInWindowMs >= bookmarkDeleteThreshold * player.currentWindowDurationMs).also {
        logger.trace { "thresholdReached = $it" }
    }
}

/**
 * Returns true only for a ComposablePlayer whose composed player is an AdComposedPlayer in the AD
 * or PROMO context; every other player returns false.
 */
internal fun isPlayingAdOrPromo(player: Player): Boolean {
    var isPlayingAdOrPromo = false
    if (player is ComposablePlayer) {
        val composedPlayer = player.composedPlayer
        if (composedPlayer is AdComposedPlayer) {
            isPlayingAdOrPromo =
                composedPlayer.playerContext == PlayerContext.AD || composedPlayer.playerContext == PlayerContext.PROMO
            if (isPlayingAdOrPromo)
                logger.trace { "Bookmarks not applicable for ad / promo" }
        }
    }
    return isPlayingAdOrPromo
}

/**
 * Returns every shared variable to its default and records the player hashCode, so later configure
 * calls for the same player keep their settings.
 */
private fun resetBookmarks(player: ComposablePlayer) {
    isThresholdReached = false
    isPlaybackPaused = false
    preferredBookmarkSyncIntervalMs = DEFAULT_BOOKMARK_SYNC_INTERVAL_MS
    preferredBookmarkDeleteThreshold = DEFAULT_DELETION_THRESHOLD
    preferredBookmarksService = null
    preferredAssetID = ""
    preferredSeasonId = null
    preferredEpisodeId = null
    preferredSeasonNumber = null
    preferredEpisodeNumber = null
    preferredMusicId = null
    preferredMode = null
    coroutineScope = null
    isOnlyBookmarkHeartbeatNeeded = true
    isPlaybackStateChanged = false
    bookmarkHeartbeatSyncHandlerThread = null
    bookmarkHeartbeatSyncHandler = null
    isBookmarkHeartbeatSyncStarted = false
    playbackStateChangeObserver = PlaybackState.IDLE
    bookmarkResetCompleted.add(player.hashCode())
    logger.trace { "Bookmarks reset for player ${player.hashCode()}" }
}

/**
 * Builds the heartbeat on a new background-priority HandlerThread whose looper drives
 * BookmarkHeartbeatSyncHandler.
 */
private fun startBookmarkHeartbeatSync(player: Player) {
    bookmarkHeartbeatSyncHandlerThread = HandlerThread(
        ComposablePlayer::class.java.simpleName,
        Process.THREAD_PRIORITY_BACKGROUND
    )
    bookmarkHeartbeatSyncHandlerThread?.apply {
        start()
        // Marked started before the handler exists, so the configure paths do not start a second
        // thread.
        isBookmarkHeartbeatSyncStarted = true
        // When no service is stored, no handler is built and nothing is scheduled.
        bookmarkHeartbeatSyncHandler = preferredBookmarksService?.let {
            BookmarkHeartbeatSyncHandler(
                this.looper,
                player,
                preferredAssetID,
                bookmarksService = it,
                preferredBookmarkSyncIntervalMs,
                preferredBookmarkDeleteThreshold,
                preferredSeasonId,
                preferredEpisodeId,
                preferredSeasonNumber,
                preferredEpisodeNumber,
                preferredMusicId,
                preferredMode
            )
        }
        logger.trace { "Started Bookmark Heartbeat" }
        // Schedules the first heartbeat; each later one is scheduled by the handler.
        bookmarkHeartbeatSyncHandler?.scheduleNextHeartbeat()
    }
}

/**
 * Quits the thread's looper if it is running and clears the handler, so a later start builds a new
 * thread and handler.
 */
private fun stopBookmarkHeartbeatSync() {
    bookmarkHeartbeatSyncHandlerThread?.let {
        if (it.isAlive) {
            it.quit()
        }
    }
    bookmarkHeartbeatSyncHandlerThread = null
    bookmarkHeartbeatSyncHandler = null
    isBookmarkHeartbeatSyncStarted = false
    logger.trace { "Stopped Bookmark Heartbeat" }
}
