package com.ixletor.vstb7.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/**
 * A class whose objects are used to help with the handling of the creation of a Google CastContext instance.
 */
internal class CastContextReadyHandler(private val manager : CastManager) {

    /**
     * Handles the retrieved cast context of GMS for the current [CastManager] instance.
     *
     * @param context retrieved [CastContext] by GMS.
     */
    fun handleCastContext(context: CastContext?) {
        // Throws IllegalArgumentException on a null context, inside the success listener.
        requireNotNull(context)
        manager.logger.trace(InitSucceededLog)
        manager.castContext = context
        // The context is stored first because the listeners added here read manager state when
        // they fire.
        manager.castContext?.addCastStateListener(manager.castStateListener)
        manager.sessionManager = manager.castContext?.sessionManager
        manager.sessionManager?.addSessionManagerListener(manager.sessionManagerListener, CastSession::class.java)
    }
}
