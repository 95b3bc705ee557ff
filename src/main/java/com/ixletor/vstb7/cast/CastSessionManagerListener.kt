/*
 * Relays Google Cast session lifecycle events to a CastManager. Every event is logged through the
 * manager's logger. Starts and resumes hand the session to
 * maybeCreatePlayerAndRelatedPlaybackContext, while end, start failure and suspension are passed
 * to the manager's state listener, which is skipped when managerStateListener or its get() is
 * null.
 */
package com.ixletor.vstb7.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.ixletor.vstb7.error.Error

/**
 * Class which handles updates related to a current cast session for a cast manager.
 */
internal class CastSessionManagerListener(private val manager : CastManager) : SessionManagerListener<CastSession> {

    override fun onSessionEnded(session: CastSession, error: Int) {
        manager.logger.debug(SessionEndedErrorLog(error))
        // The current session and player are cleared only when the session reports itself
        // disconnected, so the manager's state survives an end that leaves it connected.
        if (session.isDisconnected) {
            manager.currentCastSession = null
            manager.castPlayer?.dispose()
            manager.castPlayer = null
        }
        // The namespace callbacks are removed whether or not the session disconnected.
        session.removeMessageReceivedCallbacks("urn:x-cast:com.ixletor.platform.player.cast")

        // The raw integer code is wrapped into an Error before it goes to the listener.
        val sessionError = Error.create(error, "Cast session ended with error")
        manager.managerStateListener?.get()?.onSessionEnded(sessionError)
    }

    override fun onSessionEnding(session: CastSession) {
        manager.logger.debug(SessionEndingLog)
    }

    override fun onSessionResumeFailed(session: CastSession, error : Int) {
        manager.logger.debug(SessionResumeFailedLog(error))
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        manager.logger.debug(SessionResumedLog)
        // Suspension never removes namespace callbacks, so a session resumed from suspension
        // reports them as already set.
        manager.maybeCreatePlayerAndRelatedPlaybackContext(session, wasResumed = true, namespaceCallbacksAlreadySet = wasSuspended)
    }

    override fun onSessionResuming(session: CastSession, id: String) {
        manager.logger.debug(SessionResumingLog(id))
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        manager.logger.debug(SessionStartFailedLog(error))

        val sessionError = Error.create(error, "Cast session failed to start")
        manager.managerStateListener?.get()?.onSessionStartError(sessionError)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        manager.logger.debug(SessionStartedLog(sessionId))
        manager.maybeCreatePlayerAndRelatedPlaybackContext(session, wasResumed = false, namespaceCallbacksAlreadySet = false)
    }

    override fun onSessionStarting(session: CastSession) {
        manager.logger.debug(SessionStartingLog)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        manager.logger.debug(SessionSuspendedLog(reason))
        // The suspension reason is only logged and is not forwarded.
        manager.managerStateListener?.get()?.onSessionSuspended()
    }
}
