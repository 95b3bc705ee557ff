/*
 * Steps a live stream's overflow mode through a timeline: PRE_EVENT moves to EVENT once the start
 * time is reached, EVENT moves to POST_EVENT once the end time is reached, and POST_EVENT is
 * cleared after the end time plus the configured post-event slate time. handleEvent dispatches on
 * the current mode. Each handler first checks that both stream times have non-blank text, then
 * either updates streamData.overflowMode and calls eventFinalizer with the matching ID, or logs
 * the time left. Each call advances at most one step, so the caller must call again with a newer
 * time to move further.
 */
package com.ixletor.vstb7.heartbeat.internal.live.event.overflow

import com.ixletor.vstb7.heartbeat.internal.live.model.LiveStreamData
import com.ixletor.vstb7.heartbeat.internal.model.LiveEventFinalizerID
import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.heartbeat.model.OverflowMode
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.util.epochTimeToIso8601UTCDate
import java.util.concurrent.TimeUnit

internal class OverflowEventHandler {

    companion object {
        /**
         * Both times are required even by handlers that use only one of them. The callers read the
         * millisecond half with !!, relying on it being set whenever the text half is non-blank.
         */
        private fun assertValidStreamData(streamData: LiveStreamData, logger: Logger): Boolean {
            // A null pair and null text both count as invalid.
            val isStartTimeValid =  streamData.streamStartTime?.first?.isNotBlank() ?: false
            if (!isStartTimeValid) logger.trace { "OverflowEventHandler: assertion failed - invalid stream start time" }
            val isEndTimeValid = streamData.streamEndTime?.first?.isNotBlank() ?: false
            if (!isEndTimeValid) logger.trace { "OverflowEventHandler: assertion failed - invalid stream end time" }
            return isStartTimeValid && isEndTimeValid
        }

        private fun handleLiveOverflowEventEnd(currentTimeMs: Long, data: LiveStreamData, logger: Logger, eventFinalizer: (LiveEventFinalizerID) -> Unit) {
            if (assertValidStreamData(data, logger)) {
                val endTimeMs = data.streamEndTime!!.second!!
                // Reaching the end exactly counts, so with an end of 10_000 and a current time of
                // 10_000 the event ends.
                if (currentTimeMs>=endTimeMs) {
                    logger.trace { "End time of live overflow event reached. Sending LIVE_EVENT_END with action STOP_PLAYBACK." }
                    // The mode is changed before the finalizer runs, so the finalizer already sees
                    // POST_EVENT.
                    data.overflowMode = OverflowMode.POST_EVENT
                    eventFinalizer(LiveEventFinalizerID.EVENT_END_ACTION_STOP_PLAYBACK)
                }
                else {
                    val endTime = epochTimeToIso8601UTCDate(endTimeMs)
                    // toSeconds truncates, so 9_999 ms remaining is logged as 9.
                    val timeRemaining = TimeUnit.MILLISECONDS.toSeconds(endTimeMs - currentTimeMs)
                    logger.info { "Overflow event will end in $timeRemaining at $endTime"}
                }
            }
        }

        private fun handleLiveOverflowEventStart(currentTimeMs: Long, data: LiveStreamData, logger: Logger, eventFinalizer: (LiveEventFinalizerID) -> Unit) {
            if (assertValidStreamData(data, logger)) {
                val startTimeMs = data.streamStartTime!!.second!!
                if (currentTimeMs>=startTimeMs) {
                    logger.trace { "Start time of live overflow event reached. Sending LIVE_EVENT_START with action START_PLAYBACK." }
                    // Setting EVENT means the next call checks the end time instead of the start
                    // time.
                    data.overflowMode = OverflowMode.EVENT
                    eventFinalizer(LiveEventFinalizerID.EVENT_START_ACTION_START_PLAYBACK)
                }
                else {
                    val startTime = epochTimeToIso8601UTCDate(startTimeMs)
                    val timeRemaining = TimeUnit.MILLISECONDS.toSeconds(startTimeMs - currentTimeMs)
                    logger.info { "Overflow event will start in $timeRemaining at $startTime"}
                }
            }
        }

        private fun handlePostSlateEnd(currentTimeMs: Long, data: LiveStreamData, configuration: HeartbeatConfiguration, logger: Logger, eventFinalizer: (LiveEventFinalizerID) -> Unit) {
            if (assertValidStreamData(data, logger)) {
                val streamEndTimeMs = data.streamEndTime!!.second!!
                // For example, a stream end of 1_000_000 with a slate time of 30_000 puts the
                // slate end at 1_030_000.
                val bboEndTimeMs = streamEndTimeMs + configuration.showPostEventSlateTimeMs
                // Post slate ends at bboEndTimeMs
                if (currentTimeMs>=bboEndTimeMs) {
                    // When true, the finalizer gets the NONE action ID, and when false, it gets
                    // the STOP_PLAYBACK action ID.
                    if (configuration.stopPlayerOnStreamTimelineEvent) {
                        logger.trace { "End time of post slate reached. Sending OVERFLOW_EVENT_END and stopping playback." }
                        eventFinalizer(LiveEventFinalizerID.OVERFLOW_EVENT_END_ACTION_NONE)
                    }
                    else {
                        logger.trace { "End time of post slate reached. Sending OVERFLOW_EVENT_END with action STOP_PLAYBACK.." }
                        eventFinalizer(LiveEventFinalizerID.OVERFLOW_EVENT_END_ACTION_STOP_PLAYBACK)
                    }
                    // Clearing the mode sends later calls to the empty branch in handleEvent, so
                    // the overflow end is reported only once.
                    data.overflowMode = null
                }
                else {
                    val endTime = epochTimeToIso8601UTCDate(bboEndTimeMs)
                    val timeRemaining = TimeUnit.MILLISECONDS.toSeconds(bboEndTimeMs - currentTimeMs)
                    logger.info { "Post slate will end in $timeRemaining at $endTime"}
                }
            }
        }

        @JvmStatic
        fun handleEvent(currentTimeMs: Long, streamData: LiveStreamData, heartbeatConfiguration: HeartbeatConfiguration, logger: Logger, eventFinalizer: (LiveEventFinalizerID) -> Unit) {
            // A null mode, or any mode not listed, does nothing.
            when (streamData.overflowMode) {
                OverflowMode.PRE_EVENT -> handleLiveOverflowEventStart(currentTimeMs, streamData, logger, eventFinalizer)
                OverflowMode.EVENT -> handleLiveOverflowEventEnd(currentTimeMs, streamData, logger, eventFinalizer)
                OverflowMode.POST_EVENT -> handlePostSlateEnd(currentTimeMs, streamData, heartbeatConfiguration, logger, eventFinalizer)
                else -> {}
            }
        }
    }
}
