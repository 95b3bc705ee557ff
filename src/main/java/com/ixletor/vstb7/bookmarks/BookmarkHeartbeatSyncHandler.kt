/*
 * Sends periodic bookmark updates for on-demand playback from a Handler bound to the given Looper.
 * Each message checks the player. Below the delete threshold, it stores the current position. Once
 * the threshold is passed, it deletes the bookmark a single time. It then queues the next message.
 * A caller must call scheduleNextHeartbeat once to start the cycle, because handleMessage only
 * re-arms it from inside the cycle.
 */
package com.ixletor.vstb7.bookmarks

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixletor.vstb7.bookmarks.internal.logger
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.player.Player
import kotlinx.coroutines.launch

internal class BookmarkHeartbeatSyncHandler(
    looper: Looper,
    private val player: Player,
    private val assetID: String,
    private val bookmarksService: BookmarksService,
    private val bookmarkSyncIntervalMs: Long,
    private val bookmarkDeleteThreshold: Float,
    private val seasonId: String?,
    private val episodeId: String?,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?,
    private val musicId: String?,
    private val mode: Mode?,
) : Handler(looper) {

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // For live, ad or promo playback nothing is rescheduled, so the heartbeat cycle ends here
        // until scheduleNextHeartbeat is called again.
        if (player.isLive || isPlayingAdOrPromo(player)) {
            logger.error(NotApplicableLogMessage)
        } else {
            if (hasPlaybackReachedThreshold(player, bookmarkDeleteThreshold).not()) {
                logger.trace(PutBookmarkLogMessage)
                coroutineScope?.launch {
                    bookmarksService.putBookmark(
                        assetID,
                        player.currentTimeInWindowMs,
                        seasonId,
                        episodeId,
                        seasonNumber,
                        episodeNumber,
                        musicId,
                        mode
                    )
                    // The flag changes only after the service call returns inside the coroutine. A
                    // later position below the threshold clears it, so a later threshold crossing
                    // deletes again.
                    isThresholdReached = false
                }
            } else if (isThresholdReached.not()) {
                logger.trace(ThresholdReachedLogMessage)
                coroutineScope?.launch {
                    bookmarksService.deleteBookmark(
                        assetID,
                        episodeId,
                        mode
                    )
                    isThresholdReached = true
                }
            }
            // This runs even when coroutineScope is null and no call was launched.
            scheduleNextHeartbeat()
        }
    }

    fun scheduleNextHeartbeat() {
        logger.trace(ScheduleHeartbeatLogMessage)
        // The message code is always 0, and handleMessage never reads it.
        sendEmptyMessageDelayed(0, bookmarkSyncIntervalMs)
    }

}
