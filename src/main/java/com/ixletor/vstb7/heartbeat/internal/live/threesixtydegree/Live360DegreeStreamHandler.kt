package com.ixletor.vstb7.heartbeat.internal.live.threesixtydegree

import com.ixletor.vstb7.heartbeat.internal.live.model.Live360DegreeStreamData
import com.ixletor.vstb7.logging.Logger
import kotlin.properties.Delegates

/**
 * Class which can handle the 360-Degree stream and notify the state change while streaming.
 */
internal class Live360DegreeStreamHandler {

    /**
     * Observer for the state of the stream.
     */
    private var streamStateObserver: Boolean by Delegates.observable(initialValue = false) { _, oldValue: Boolean, newValue: Boolean ->
        isStreamStateChanged = oldValue != newValue
    }

    /**
     * A flag to indicate whether the stream state has changed.
     */
    private var isStreamStateChanged = false

    /**
     * Message reporting the changed stream availability.
     */
    private inner class StreamAvailabilityMessage : () -> String {
        /**
         * An inner class, so the message reads the state current when it is built, after the new
         * value has been assigned.
         */
        override fun invoke(): String = "360 Stream availability has changed to: $streamStateObserver"
    }

    companion object {

        /**
         * Assertion message that the given start time is not valid for the current stream.
         */
        private data object Live360StartTimeAssertion : () -> String {
            override fun invoke(): String = "Live360DegreeStreamHandler: assertion failed - invalid stream start time"
        }

        /**
         * Assertion message that the given end time is not valid for the current stream.
         */
        private data object Live360EndTimeAssertion : () -> String {
            override fun invoke(): String = "Live360DegreeStreamHandler: assertion failed - invalid stream end time"
        }

        /**
         * Performs an assertion to confirm whether the [streamData] start and end times are valid.
         *
         * @param streamData A [Live360DegreeStreamData] object which includes start and end time for the 360 degree Stream.
         * @param logger The logger used for reporting the assertion status.
         * @return `true` if the provided [streamData] is valid, `false` otherwise.
         */
        @JvmStatic
        fun assertValid360DegreeStreamData(streamData: Live360DegreeStreamData, logger: Logger): Boolean {
            // Both times are checked and logged independently, so a stream with two bad times
            // produces two trace entries before returning false.
            val isStartTimeValid = !streamData.streamStartTime?.first.isNullOrBlank()
            if (!isStartTimeValid) {
                logger.trace(Live360StartTimeAssertion)
            }

            val isEndTimeValid = !streamData.streamEndTime?.first.isNullOrBlank()
            if (!isEndTimeValid) {
                logger.trace(Live360EndTimeAssertion)
            }

            return isStartTimeValid && isEndTimeValid
        }
    }

    /**
     * Finalizes the 360 stream state by notifying the provided [streamFinalizer].
     * If the stream is out of the letter box (provided start and end time, i.e. from [Live360DegreeStreamData]),
     * [streamFinalizer] will be notified with stream state value 'false'. Otherwise, 'true' if the stream is in playable state.
     *
     * @param timestamp The given timestamp of the value provided on the timeline.
     * @param streamData A [Live360DegreeStreamData] object which includes start and end time for the 360 degree Stream.
     * @param logger The logger used for reporting the assertion status.
     * @param streamFinalizer A consumer which is used to notify the provided stream's availability.
     * @return [Unit] No return value.
     */
    fun handleStream(timestamp: Long, streamData: Live360DegreeStreamData, logger: Logger, streamFinalizer: (Boolean) -> Unit) {
        // Invalid data returns before the observed state is assigned, so the previously reported
        // availability stays in place.
        if (!assertValid360DegreeStreamData(streamData, logger)) return

        val startTime = streamData.streamStartTime!!.second!!
        val endTime = streamData.streamEndTime!!.second!!

        // Half-open window [start, end): with start 100 and end 200, timestamps 100 to 199 are
        // playable and 200 is not. This assignment always runs the observer, which recomputes the
        // change flag.
        streamStateObserver = startTime <= timestamp && timestamp < endTime
        // The finalizer is notified only on a transition. Because the state starts as false, a
        // first timestamp outside the window reports nothing.
        if (isStreamStateChanged) {
            logger.trace(StreamAvailabilityMessage())
            streamFinalizer.invoke(streamStateObserver)
        }
    }
}
