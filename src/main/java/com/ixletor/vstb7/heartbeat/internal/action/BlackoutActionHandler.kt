/*
 * Turns a blackout action into one call of the caller's finalizer with blackout metadata and, for
 * refusing actions, an error. handleAction logs the action, then DENY and ALLOW_WITH_UPGRADE get
 * metadata carrying the text plus an error from createBlackoutError, while ALLOW gets metadata
 * without the text and a null error. Any other action is logged and dropped without calling the
 * finalizer.
 */
package com.ixletor.vstb7.heartbeat.internal.action

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.error.HeartbeatErrorCodes
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.event.BlackoutAction
import com.ixletor.vstb7.player.event.BlackoutMetadata

internal class BlackoutActionHandler {

    companion object {

        /**
         * Only ALLOW_WITH_UPGRADE maps to the upgrade failure; any other action passed in, which
         * from handleAction means DENY, maps to the deny failure.
         */
        private fun createBlackoutError(blackoutAction: BlackoutAction): Error {
            val errorCode = if (blackoutAction == BlackoutAction.ALLOW_WITH_UPGRADE) {
                HeartbeatErrorCodes.BLACKOUT_ALLOW_UPGRADE_FAILURE.errorCode
            } else {
                HeartbeatErrorCodes.BLACKOUT_DENY_FAILURE.errorCode
            }

            val errorMessage = if (blackoutAction == BlackoutAction.ALLOW_WITH_UPGRADE) {
                HeartbeatErrorCodes.BLACKOUT_ALLOW_UPGRADE_FAILURE.errorMessage
            } else {
                HeartbeatErrorCodes.BLACKOUT_DENY_FAILURE.errorMessage
            }

            // ORing 0x20000 sets that bit on the code and leaves the other bits as they are, so a
            // code of 0x5 becomes 0x20005.
            return Error(
                errorCode or 0x20000,
                errorMessage
            )
        }

        @JvmStatic
        fun handleAction(action: BlackoutAction, metadataText: String?, logger: Logger, actionFinalizer: (BlackoutMetadata, Error?) -> Unit) {
            logger.trace { "BlackoutAction: ${action.name}" }
            when (action) {
                BlackoutAction.DENY,
                BlackoutAction.ALLOW_WITH_UPGRADE -> {
                    val error = createBlackoutError(action)
                    actionFinalizer(BlackoutMetadata(action, metadataText), error)
                }
                BlackoutAction.ALLOW -> actionFinalizer(BlackoutMetadata(action), null)
                else -> {
                    // ignore unknown actions
                }
            }
        }
    }
}
