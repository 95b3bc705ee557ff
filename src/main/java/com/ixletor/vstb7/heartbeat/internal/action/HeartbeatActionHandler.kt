/*
 * Maps a heartbeat abort action to an error and hands it to the caller's finalizer. handleAction
 * logs the action, then for ABORT_ROAMING, ABORT_NOT_ENTITLED and ABORT_BLACKOUT builds the error
 * through createHeartbeatActionError and calls the finalizer once. Other actions are logged and
 * never reach the finalizer. Each error takes its code and message from the matching
 * HeartbeatErrorCodes entry.
 */
package com.ixletor.vstb7.heartbeat.internal.action

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.error.HeartbeatErrorCodes
import com.ixletor.vstb7.heartbeat.model.HeartbeatAction
import com.ixletor.vstb7.logging.Logger

internal class HeartbeatActionHandler {

    companion object {

        private fun createHeartbeatActionError(heartbeatAction: HeartbeatAction): Error {
            return when (heartbeatAction) {
                HeartbeatAction.ABORT_ROAMING -> {
                    val errorCode = HeartbeatErrorCodes.ACTION_ABORT_ROAMING
                    // The 0x20000 bit is ORed into the code, so a code of 0x12 becomes 0x20012,
                    // while the message is passed as is.
                    Error(
                        errorCode.errorCode or 0x20000,
                        errorCode.errorMessage
                    )
                }
                HeartbeatAction.ABORT_NOT_ENTITLED -> {
                    val errorCode = HeartbeatErrorCodes.ACTION_ABORT_NOT_ENTITLED
                    Error(
                        errorCode.errorCode or 0x20000,
                        errorCode.errorMessage
                    )
                }
                HeartbeatAction.ABORT_BLACKOUT -> {
                    val errorCode = HeartbeatErrorCodes.ACTION_ABORT_BLACKOUT
                    Error(
                        errorCode.errorCode or 0x20000,
                        errorCode.errorMessage
                    )
                }
                else -> Error(-1)
            }
        }

        @JvmStatic
        fun handleAction(action: HeartbeatAction, logger: Logger, actionFinalizer: (Error) -> Unit) {
            logger.trace { "HeartbeatAction: ${action.name}" }
            // The three abort branches behave alike, and the finalizer runs synchronously, before
            // handleAction returns.
            when (action) {
                HeartbeatAction.ABORT_ROAMING -> {
                    actionFinalizer(createHeartbeatActionError(action))
                }
                HeartbeatAction.ABORT_NOT_ENTITLED -> {
                    val error = createHeartbeatActionError(action)
                    actionFinalizer(error)
                }
                HeartbeatAction.ABORT_BLACKOUT -> {
                    val error = createHeartbeatActionError(action)
                    actionFinalizer(error)
                }
                else -> {
                    // ignore unknown actions
                }
            }
        }
    }
}
