/*
 * Relays cast session, device registration and playback authorisation callbacks to JavaScript as
 * React Native device events, adding the error message or device ID to the payload where the
 * callback provides one. Cast manager initialisation results and custom errors are only logged,
 * and session resume and suspend are ignored. As in the player listener, the React context is held
 * weakly, and sendEvent skips emitting once the context has been collected.
 */
package com.ixletor.cast

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.cast.CastManagerStateListener
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import java.lang.ref.WeakReference

class CastStateListener(reactContext: ReactContext) : CastManagerStateListener {
    private val weakContext: WeakReference<ReactContext>
    private val reactContext get() = weakContext.get()
    /**
     * Logger built from the platform factory with a fixed tag, WARN as its maximum verbose level,
     * and call-site prefixes; every callback below logs through it.
     */
    private val logger: Logger =
        FoundationFactory.defaultPlatformFactory().loggerWith {
            tag("QPNxgCastAuthorizer")
            maxVerboseLevel(Logger.Level.WARN)
            prefixCallSiteInfo(true)
        }

    init {
        this.weakContext = WeakReference(reactContext)
    }

    override fun onSessionStartError(error: Error) {
        logger.debug { "onSessionStartFailed (error: $error" }

        val params: WritableMap = Arguments.createMap()
        params.putString("castSessionError", error.errorMessage)
        sendEvent(reactContext, "castSessionStartFailed", params)
    }

    override fun onSessionEnded(error: Error?) {
        logger.debug { "onSessionEnded (error: $error" }

        val params: WritableMap = Arguments.createMap()
        // error is nullable here: when it is null, the message is put as null, and because
        // toString on a null receiver yields "null", the code field then holds the text "null".
        params.putString("castSessionEndedError", error?.errorMessage)
        params.putString("castSessionEndedErrorCode", error?.errorCode.toString())
        sendEvent(reactContext, "castSessionEnded", params)
    }

    override fun onSessionStarted(castDeviceID: String) {
        logger.debug { "onSessionStarted" }

        val params: WritableMap = Arguments.createMap()
        params.putString("castDeviceID", castDeviceID)
        sendEvent(reactContext, "castSessionStarted", params)
    }

    override fun onSessionResumed(castDeviceID: String) {
    }

    override fun onSessionSuspended() {
    }

    /**
     * The event name starts with a capital C, unlike the other events here, so JS subscribers must
     * use exactly this spelling.
     */
    override fun onCastDeviceAvailable() {
        logger.debug { "onCastDeviceAvailable" }
        sendEvent(reactContext, "CastDeviceAvailable", Arguments.createMap())
    }

    /**
     * Initialisation outcomes here and below are only logged; JS is not told whether the cast
     * manager started.
     */
    override fun onCastManagerInitializationSuccess() {
        logger.debug { "onCastManagerInitialized" }
    }

    override fun onCastManagerInitializationFailure(error: Error) {
        logger.error { "Cast Manager not initialised because of error $error" }
    }

    override fun onCustomError(error: Error?) {
        logger.debug { "onCastError: $error" }
    }

    override fun onDeviceRegistered() {
        logger.debug { "onDeviceRegistered" }

        sendEvent(reactContext, "castSessionDeviceRegSuccess", Arguments.createMap())
    }

    /**
     * Only the message is forwarded; unlike onSessionEnded, this payload carries no error code.
     */
    override fun onDeviceRegistrationError(error: Error) {
        logger.debug { "onUserDataRegistrationError (error: $error" }

        val params : WritableMap = Arguments.createMap()
        params.putString("castSessionDeviceRegErrMsg", error.errorMessage)
        sendEvent(reactContext, "castSessionDeviceRegErr", params)
    }

    override fun onPlaybackAuthorised() {
        logger.debug { "onPlaybackAuthorised success" }

        sendEvent(reactContext, "castSessionPlaybackAuth", Arguments.createMap())
    }

    override fun onPlaybackAuthorisationError(error: Error) {
        logger.debug { "onPlaybackAuthorisationError (error: $error" }

        val params : WritableMap = Arguments.createMap()
        params.putString("castSessionPlaybackAuthErrorMsg", error.errorMessage)
        sendEvent(reactContext, "castSessionPlaybackAuthError", params)
    }

    private fun sendEvent(context: ReactContext?, eventName: String, eventPayload: WritableMap) {
        if (context == null) return

        logger.debug { "sendEvent: >>$eventName<<"}

        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, eventPayload)
    }
}
