package com.ixletor.vstb7.heartbeat.internal.live.programswitch

import com.ixletor.vstb7.heartbeat.internal.live.model.LiveStreamData
import com.ixletor.vstb7.heartbeat.internal.model.LiveEventFinalizerID
import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.logging.Logger

internal class LiveProgramSwitchHandler(private val logger: Logger) {

    /**
     * Assertion message that the given live stream is not a channel.
     */
    private data object NotLiveChannelAssertion : () -> String {
        override fun invoke(): String = "LiveProgramSwitchHandler: assertion failed - the content is not a live channel"
    }

    /**
     * Assertion message that the start time of the provided stream data is not valid.
     */
    private data object InvalidStreamStartAssertion : () -> String {
        override fun invoke(): String = "LiveProgramSwitchHandler: assertion failed - invalid stream start time"
    }

    /**
     * Assertion message that the end time of the provided stream data is not valid.
     */
    private data object InvalidStreamEndAssertion : () -> String {
        override fun invoke(): String = "LiveProgramSwitchHandler: assertion failed - invalid stream end time"
    }

    /**
     * Message that the end time of the provided stream data has been reached.
     */
    private data object ProgramEndReachedMessage : () -> String {
        override fun invoke(): String = "End time of live stream reached. Sending LIVE_PROGRAM_END with action START_PLAYBACK and aborting player."
    }

    /**
     * Performs an assertion to confirm whether the provided [streamData] is of a live channel
     * with valid start and end times.
     *
     * @param streamData A [LiveStreamData] object which includes start/end time, and type.
     * @return `true` if the provided [streamData] is of a live channel with valid times, `false` otherwise.
     */
    private fun assertValidStreamData(streamData: LiveStreamData): Boolean {
        // A non-null event type marks the content as an event rather than a channel, so it is
        // rejected before any time check runs.
        if (streamData.eventType != null) {
            logger.trace(NotLiveChannelAssertion)
            return false
        }

        // Only the text part of each time pair is checked; a null or blank value fails the check.
        if (streamData.streamStartTime?.first.isNullOrBlank()) {
            logger.trace(InvalidStreamStartAssertion)
            return false
        }

        if (streamData.streamEndTime?.first.isNullOrBlank()) {
            logger.trace(InvalidStreamEndAssertion)
            return false
        }

        return true
    }

    /**
     * Handles the exit state of the live stream. After the exit state notify collaborators by enabling
     * [LiveEventFinalizerID.PROGRAM_END_ACTION_START_PLAYBACK] flag within the [programSwitchFinalizer].
     *
     * @param timestamp The given timestamp of the value provided on the timeline.
     * @param streamData The required stream data of a particular live channel.
     * @param heartbeatConfiguration The required configuration for the current plugin.
     * @param programSwitchFinalizer The required finalization aspects of a live stream.
     */
    fun handleProgramSwitch(
        timestamp: Long,
        streamData: LiveStreamData,
        heartbeatConfiguration: HeartbeatConfiguration,
        programSwitchFinalizer: (LiveEventFinalizerID, Boolean) -> Unit
    ) {
        if (!assertValidStreamData(streamData)) {
            return
        }

        // Inclusive comparison: with an end of 1000, a timestamp of 1000 already counts as
        // reached. No state is kept, so every later call past the end invokes the finalizer again.
        if (timestamp >= streamData.streamEndTime!!.second!!) {
            logger.trace(ProgramEndReachedMessage)

            // The flag comes from configuration rather than being fixed, so collaborators may
            // receive false even though the program end was reached.
            programSwitchFinalizer.invoke(
                LiveEventFinalizerID.PROGRAM_END_ACTION_START_PLAYBACK,
                heartbeatConfiguration.stopPlayerOnStreamTimelineEvent
            )
        }
    }
}
