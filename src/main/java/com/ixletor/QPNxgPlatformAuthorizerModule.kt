/*
 * Bridges the SDK's PlatformAuthorizer to JS: initWithConfig builds it with this module as the
 * user-authorization delegate, and ensureAuthorization and dispose act on the instance the SDK
 * hands back. When the SDK asks for a token, its callback is parked in userAuthCallbacks under a
 * fresh key that travels to JS and back, and completeUserAuthorization takes it out and completes
 * it.
 */
package com.ixletor

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.UserAuthorizationDelegate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Builds the SDK's PlatformAuthorizer for JS. The user's token comes from JS: each fetch emits
 * USER_AUTH_EVENT with a userAuthCallbackID, and JS answers with completeUserAuthorization.
 */
class QPNxgPlatformAuthorizerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), UserAuthorizationDelegate {

    /**
     * SupervisorJob keeps one failed ensureAuthorization launch from cancelling the scope for
     * later calls.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * incrementAndGet on a counter starting at 0 makes the first key 1, and each later key is new
     * for the module's life.
     */
    private val nextAvailableKey = AtomicInteger()
    private val userAuthCallbacks = ConcurrentHashMap<Int, Callback<UserAuthorizationData, Error>>()

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * The callback is stored before the event is emitted, so an answer from JS finds it even when
     * it comes back at once.
     */
    override fun fetchUserAuthorizationToken(callback: Callback<UserAuthorizationData, Error>) {
        val key = nextAvailableKey.incrementAndGet()
        userAuthCallbacks[key] = callback
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(USER_AUTH_EVENT, toUserAuthCallbackParams(key))
    }

    @ReactMethod
    fun initWithConfig(config: ReadableMap, promise: Promise) {
        Log.i(MODULE_NAME, "initWithConfig")
        try {
            PlatformAuthorizer.Builder()
                .withConfig(platformAuthConfigFrom(config))
                .userAuthorizationDelegate(this)
                .build(reactContext.applicationContext)
            promise.resolve(null)
        } catch (exception: RuntimeException) {
            promise.reject(exception)
        }
    }

    /** JS's answer to USER_AUTH_EVENT: the user's token, or an error when it has none. */
    @ReactMethod
    fun completeUserAuthorization(userAuthCallbackID: Int, accessToken: String?, error: ReadableMap?, promise: Promise) {
        // remove makes each callback complete at most once; an unknown or repeated id completes
        // nothing, yet the promise still resolves. A null token gives null data, and the error map
        // goes through errorObjectFrom.
        userAuthCallbacks.remove(userAuthCallbackID)?.complete(
            accessToken?.let { UserAuthorizationData(it) },
            errorObjectFrom(error)
        )
        promise.resolve(null)
    }

    @ReactMethod
    fun ensureAuthorization(promise: Promise) {
        val authorizer = PlatformAuthorizer.getInstance()
        // With no authorizer from getInstance the promise is rejected instead of launching the
        // coroutine.
        if (authorizer == null) {
            promise.reject(IllegalStateException("PlatformAuthorizer is not configured"))
            return
        }
        coroutineScope.launch {
            when (val result = authorizer.ensureAuthorization()) {
                is Result.Success -> promise.resolve(toPlatformAuthTokenJS(result.value))
                is Result.Failure -> promise.reject("-1", toErrorJS(result.value))
            }
        }
    }

    @ReactMethod
    fun dispose(promise: Promise) {
        // With no instance the safe call skips dispose, and the promise still resolves.
        PlatformAuthorizer.getInstance()?.dispose()
        promise.resolve(null)
    }

    companion object {
        private const val MODULE_NAME = "QPNxgPlatformAuthorizer"
        const val USER_AUTH_EVENT = "fetchUserAuthorizationToken"
    }
}
