/*
 * Checks a regular live event's stream end time against the current time. Once the end is reached,
 * it calls the supplied finalizer with an end action chosen by the heartbeat configuration; before
 * that, it only logs the time remaining. Stream data without a non-blank end-time string is
 * ignored.
 */
package com.ixletor.vstb7.heartbeat.internal.live.event.regular

import com.ixletor.vstb7.heartbeat.internal.live.model.LiveStreamData
import com.ixletor.vstb7.heartbeat.internal.model.LiveEventFinalizerID
import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.util.epochTimeToIso8601UTCDate
import java.util.concurrent.TimeUnit

internal class RegularEventHandler {

    companion object {

        @JvmStatic
        fun handleEvent(currentTime: Long, streamData: LiveStreamData,
                        heartbeatConfiguration: HeartbeatConfiguration,
                        logger: Logger,
                        eventFinalizer: (eventID: LiveEventFinalizerID) -> Unit) {

            // When the end time is missing or its string part is blank, nothing happens, so the
            // `!!` below never meets null.
            if (assertValidStreamData(streamData, logger)) {
                val streamEndTime = streamData.streamEndTime!!.second

                // Times are epoch milliseconds, and an equal value already counts as ended. No
                // state records a previous call, so every call at or after the end calls the
                // finalizer again.
                if (currentTime >= streamEndTime) {
                    // When the flag is set, the finalizer gets EVENT_END_ACTION_NONE; otherwise it
                    // gets EVENT_END_ACTION_STOP_PLAYBACK.
                    if (heartbeatConfiguration.stopPlayerOnStreamTimelineEvent) {
                        logger.trace { "End time of regular live event reached. Sending LIVE_EVENT_END and stopping playback." }
                        eventFinalizer(LiveEventFinalizerID.EVENT_END_ACTION_NONE)
                    }
                    else {
                        logger.trace { "End time of regular live event reached. Sending LIVE_EVENT_END with action STOP_PLAYBACK." }
                        eventFinalizer(LiveEventFinalizerID.EVENT_END_ACTION_STOP_PLAYBACK)
                    }
                } else {
                    val endTimeIso8601 = epochTimeToIso8601UTCDate(streamEndTime)
                    // The seconds are truncated, so 90500 ms remaining gives 90.
                    val secondsUntilEnd = TimeUnit.MILLISECONDS.toSeconds(streamEndTime-currentTime)
                    logger.info { "Regular event will end in ${secondsUntilEnd} at $endTimeIso8601" }
                }
            }
        }

        private fun assertValidStreamData(streamData: LiveStreamData, logger: Logger): Boolean {
            // This is true only when an end time exists and its string has a non-whitespace
            // character; any null in the chain yields false.
            val assert = streamData.streamEndTime?.first?.isBlank()?.not() ?: false

            if (!assert) {
                logger.trace { "RegularEventHandler: assertion failed - invalid stream end time" }
            }

            return assert
        }
    }
}
