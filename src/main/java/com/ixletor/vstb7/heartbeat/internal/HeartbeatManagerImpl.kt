package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.StreamConcurrencyService
import com.ixletor.vstb7.heartbeat.model.HeartbeatResponse
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.BlackoutMetadata
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import kotlinx.coroutines.flow.FlowCollector

internal class HeartbeatManagerImpl {
    /**
     * Log message logged when the Heartbeat Manager is initialized.
     */
    internal object InitializingMessage: () -> String {
        override fun invoke(): String = "Initializing Heartbeat Manager"
    }

    /**
     * Log message logged when a playback ended event is received.
     */
    internal object PlaybackEndedMessage: () -> String {
        override fun invoke(): String = "Stopping heartbeat on playback ended"
    }

    /**
     * Runs the heartbeat sync and handles the responses of the heartbeat service.
     */
    internal class HeartbeatSyncHandler(
        private val heartbeatManager: HeartbeatManagerImpl
    ) {
        /**
         * Logs a specific type of failure for the heartbeat sync.
         * If the failure is caused by server error,
         * it will be logged using this message.
         */
        internal class FailureServerErrorMessage(
            private val serverError: Boolean
        ): () -> String {
            override fun invoke(): String = "Heartbeat failure due to Server Error?: $serverError"
        }

        /**
         * Logs a specific type of failure for the heartbeat sync.
         * If the failure is caused by maximum failed attempts reached,
         * it will be logged using this message.
         */
        internal class FailureMaxReachedMessage(
            private val maxReached: Boolean
        ): () -> String {
            override fun invoke(): String = "Heartbeat failure due to Maximum Failures Reached?:$maxReached"
        }

        /**
         * Logged when the heartbeat sync is stopped and playback is aborted.
         */
        internal object StopSyncMessage: () -> String {
            override fun invoke(): String = "Stopping Heartbeat sync and aborting playback."
        }

        /**
         * Logged when the next heartbeat is scheduled after a failure response.
         */
        internal object ScheduleFailureMessage: () -> String {
            override fun invoke(): String = "Scheduling next heartbeat on failure response"
        }

        /**
         * Logged when the next heartbeat is scheduled after a success response.
         */
        internal object ScheduleSuccessMessage: () -> String {
            override fun invoke(): String = "Scheduling next heartbeat on Success response"
        }

        /**
         * Handles blackout metadata: on an error it stops the heartbeat sync and
         * aborts playback, then it sends the blackout event to the player.
         */
        internal class BlackoutHandler(
            private val player: Player,
            private val syncHandler: HeartbeatSyncHandler
        ) {

            fun handleBlackout(blackoutMetadata: BlackoutMetadata, error: Error?) {
                // A non-null error stops the heartbeat sync before aborting, so no further
                // heartbeat is scheduled for the aborted playback.
                if (error != null) {
                    syncHandler.heartbeatManager.stopHeartbeatSync()
                    player.abort(error)
                }
                // The blackout event is sent whether or not there was an error, so the player
                // receives it even after an abort.
                player.send(StreamTimelineEvent.BLACKOUT, Action.NONE, blackoutMetadata)
            }
        }

        /**
         * Sends the heartbeat to the service and logs the results.
         */
        internal suspend fun invokeSync(
            player: Player,
            eventPlayer: Player
        ) {
            // A bookmark is only sent for non-live playback and when the configuration asks for it.
            val assetBookmark = if (!player.isLive && heartbeatManager.context.heartbeatConfiguration.recordBookmark) {
                // The bookmark is the position within the current window, in milliseconds.
                player.currentTimeInWindowMs
            } else {
                null
            }

            // With no heartbeat service the result is null. That falls to the else branch, so
            // nothing is scheduled, counted or handled, and the heartbeat chain ends here.
            val result = heartbeatManager.heartbeatService?.heartbeat(
                heartbeatToken = heartbeatManager.heartbeatToken,
                bookmark = assetBookmark
            )

            heartbeatManager.context.logger.trace(messageObj = ResponseMessage(result))

            // The else branch covers a null result; no next heartbeat is scheduled for it.
            when (result) {
                is Result.Success -> {
                    // Reset the failure count on success
                    failureCount = 0

                    val response = result.value

                    // A null response still schedules the next heartbeat below; it only skips
                    // applying and handling.
                    response?.let {
                        // The response is applied before it is handled, so the handler sees state
                        // already updated by this response.
                        invokeApplyResponse(it)
                        invokeHandleResponse(it, player)
                    }

                    heartbeatManager.context.logger.trace(messageObj = ScheduleSuccessMessage)
                    scheduleNextHeartbeat()
                }
                is Result.Failure -> {
                    // The count is incremented before the failure is handled, so the handler sees
                    // a count that includes this failure. For example, the third failure in a row
                    // is handled with a count of 3.
                    failureCount++

                    invokeHandleFailure(
                        error = result.value,
                        player = eventPlayer
                    )
                }
                else -> Unit
            }
        }

        /**
         * Logs the response from the heartbeat service.
         */
        internal class ResponseMessage(
            private val result: Result<HeartbeatResponse, Error>?
        ): () -> String {
            override fun invoke(): String = "Heartbeat service response: $result"
        }

        /**
         * Logged when the next heartbeat sync is scheduled.
         */
        internal object ScheduleSyncMessage: () -> String {
            override fun invoke(): String = "Scheduling next Heartbeat sync"
        }
    }

    /**
     * Logged when the stream record was inserted.
     */
    internal class StreamInsertedMessage(
        private val manager: HeartbeatManagerImpl
    ): () -> String {

        /**
         * The playback state is read when the message is invoked, not when it is created.
         */
        override fun invoke(): String =
            "Heartbeat stream record inserted when playback state ${manager.player.playbackState}"
    }

    /**
     * Collects the result of deleting the stream record and logs it.
     */
    internal class DeleteResultCollector(
        private val manager: HeartbeatManagerImpl
    ) : FlowCollector<Result<Unit, Error>> {

        override suspend fun emit(value: Result<Unit, Error>) {
            handleResult(result = value)
        }

        suspend fun handleResult(result: Result<Unit, Error>) {
            when (result) {
                is Result.Success -> {
                    manager.context.logger.trace(messageObj = RecordDeletedMessage(manager))
                    // The flag is cleared only on success; after a failed delete it stays set.
                    manager.isStreamConcurrencyDeletedRecordNext = false
                }
                is Result.Failure -> manager.context.logger.trace(messageObj = DeleteErrorMessage(error = result.value))
            }
        }

        /**
         * Logged when the stream record was deleted.
         */
        internal class RecordDeletedMessage(
            private val manager: HeartbeatManagerImpl
        ): () -> String {

            /**
             * The playback state is read when the message is invoked, not when it is created.
             */
            override fun invoke(): String =
                "Heartbeat stream record deleted when playback state ${manager.player.playbackState}"
        }

        /**
         * Logs the error of a failed stream record delete.
         */
        internal class DeleteErrorMessage(
            private val error: Error
        ): () -> String {

            override fun invoke(): String = "$error"
        }
    }

    /**
     * Logged when inserting the stream record in the preload step failed.
     */
    internal class PreloadFailureMessage(
        private val result: Result<Unit, Error>
    ): () -> String {
        /**
         * Precondition: this must be built only from a Result.Failure, because the cast throws
         * ClassCastException for a Success.
         */
        override fun invoke(): String = "Failed to insert stream record in preload step: ${(result as Result.Failure).value}"
    }

    /**
     * Logged when one of the remaining stream concurrency calls failed during the flush.
     */
    internal class FlushFailureMessage(
        private val throwable: Throwable
    ): () -> String {
        override fun invoke(): String = "maybeFlushRemainingStreamConcurrencyCalls failed: $throwable"
    }

    private suspend fun invokeDeleteStream(
        service: StreamConcurrencyService
    ): Result<Unit, Error> {
        // The stream record is deleted by device id, so this needs no per-playback token.
        return service.deleteStream(deviceId = context.deviceId)
    }

    private suspend fun invokeStreamEnded() {
        deleteStreamRecordOnPlaybackInactive()
    }

    private suspend fun invokeFlush(calls: List<suspend () -> Unit>) {
        // Calls run in list order, one at a time. A throwing call is logged and the loop moves on,
        // so one failure never skips the calls after it.
        for (call in calls) {
            try {
                call()
            } catch (throwable: Throwable) {
                context.logger.error(throwable, FlushFailureMessage(throwable))
            }
        }
    }
}
