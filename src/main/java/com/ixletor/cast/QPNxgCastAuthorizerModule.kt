/*
 * Exposes Cast sender control to JavaScript as a React Native module named QPNxgCastAuthorizer.
 * initWithConfig must run first, because it creates the CastManager that the other methods reach
 * through a nullable field. Calls made before it leave the device untouched, and most of them
 * still resolve their promises. authorizeUserData turns the callback-based token fetch into a
 * suspend call through ResultCallback, keeps the token in authToken and registers it with the
 * manager. castMedia later puts that stored token into the CastAsset it loads, so authorization
 * should come first, and most methods switch to the main dispatcher before touching the player.
 */
package com.ixletor.cast

import com.ixletor.castAuthConfigFrom
import com.ixletor.platformClientFrom
import com.ixletor.playback.trackVariantInfoFrom

import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.images.WebImage
import com.ixletor.CastAuthConfig
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.cast.CastManager
import com.ixletor.vstb7.cast.model.CastAsset
import com.ixletor.vstb7.cast.model.CastPlatformAsset
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class QPNxgCastAuthorizerModule(private val reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {
    
    /**
     * Each log call passes a message object such as SeekLog rather than a built string.
     */
    private val logger = FoundationFactory.defaultPlatformFactory().loggerWith(LoggerConfigurator)
    /**
     * Null until initWithConfig assigns it; dispose does not clear it.
     */
    private var castManager: CastManager? = null
    /**
     * The same instance is added by attachListener and removed by detachListener, so a removal
     * matches an earlier addition on the same player.
     */
    private var listener = CastPlayerListener(reactContext)
    /**
     * Registered on each CastManager that initWithConfig creates.
     */
    private val castManagerStateListener = CastStateListener(reactContext)
    /**
     * Holds the last token fetched by authorizeUserData; until the first success, startCasting
     * uses this initial value.
     */
    private var authToken = ""
    
    /**
     * Turns the callback-based token fetch into a suspend call. The coroutine resumes when the
     * delegate's callback delivers data or an error, or at once with an error when there is no
     * PlatformAuthorizer.
     */
    private suspend fun acquireUserAuthorizationData(): Result<UserAuthorizationData, Error> {
        return suspendCancellableCoroutine { continuation ->
            acquireUserAuthorizationDataInner(ResultCallback(continuation))
        }
    }
    
    private fun acquireUserAuthorizationDataInner(callback: Callback<UserAuthorizationData, Error>) {
        // If PlatformAuthorizer or its delegate is null, no fetch is started and the callback gets
        // the user token failure (0x20103).
        PlatformAuthorizer.getInstance()?.userAuthorizationDelegate?.fetchUserAuthorizationToken { userAuthorizationData, errorObject ->
            check(userAuthorizationData != null || errorObject != null) { "Either UserAuthorizationData instance or Error instance should be non-null" }
            
            // When the delegate passes both values, the data wins and the error is dropped.
            // Passing neither makes the check above throw inside the delegate's callback.
            userAuthorizationData?.let { callback.complete(userAuthorizationData, null) }
            ?: errorObject?.let { callback.complete(null, errorObject) }
        } ?: callback.complete(null, Error.create(0x20103, "PlatformAuthorizer not configured"))
    }
    
    /**
     * Does nothing without a CastManager or cast player. The asset copies the authToken held at
     * this moment, so a token refreshed later does not change an asset already built.
     */
    private fun startCasting(config: CastAuthConfig) {
        logger.debug(StartCastingLog)
        
        val castPlayer = castManager?.castPlayer
        
        castPlayer?.let {
            // ConsumptionType.valueOf gets the consumption type uppercased, e.g. "abc" becomes
            // "ABC", and throws IllegalArgumentException if no constant has that name, so nothing
            // is loaded; the catalog type is passed lowercased.
            val castAsset =
                CastAsset(
                        authToken,
                        CastPlatformAsset(
                                config.mediaId,
                                ConsumptionType.valueOf(config.consumptionType.uppercase()),
                                config.catalogType.lowercase(),
                                config.mediaType,
                                config.drmType,
                                config.playbackMode,
                                config.eventId,
                                config.startTime,
                                config.endTime,
                                config.initialPlaybackPositionMs,
                                config.urlParameters
                        ),
                        config.headers,
                        config.flAnalyticsData,
                        config.videoAnalyticsData,
                        metadata = config.metadata,
                        bookmarkData = config.bookmarkData
                )
            
            // Sender-side metadata holds only the title and one image; Uri.parse takes config.uri
            // without validating it.
            val castMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            castMetadata.putString(MediaMetadata.KEY_TITLE, config.title)
            castMetadata.addImage(WebImage(Uri.parse(config.uri)))
            
            // Loading runs in a separate main-thread coroutine, so startCasting returns before it
            // begins, and castMedia has no promise through which the load's outcome could reach
            // JavaScript.
            CoroutineScope(Dispatchers.Main).launch { it.loadMedia(castAsset, castMetadata) }
        }
    }
    
    /**
     * Resolves null whether or not a player exists, so a resolved promise does not mean the
     * listener was added.
     */
    @ReactMethod
    fun attachListener(promise: Promise) {
        logger.debug(AttachListenerLog)
        
        CoroutineScope(Dispatchers.Main).launch {
            castManager?.castPlayer?.let { it.addListener(listener) }
            promise.resolve(null)
        }
    }
    
    @ReactMethod
    fun authorizeUserData(request: ReadableMap, promise: Promise) {
        logger.debug(AuthorizeUserDataLog)
        
        // Parsed before the device ID check, so whatever platformClientFrom does with a missing
        // map happens even for requests that are then rejected.
        val platformClient =
            platformClientFrom(request.getMap("platformClient"))
        val castDeviceId = request.getString("castDeviceID")
        
        // A null or blank device ID stops here after a warning and rejects. No token is fetched and
        // nothing is registered.
        if (castDeviceId == null || castDeviceId.isBlank()) {
            logger.warn(MissingDeviceIdLog)
            promise.reject("E_MISSING_DEVICE_ID", "Cast device ID is missing")
            return
        }
        
        // The promise settles only after the delegate calls back, or at once when no
        // PlatformAuthorizer is set, because acquireUserAuthorizationData suspends until then.
        CoroutineScope(Dispatchers.Main).launch {
            val userDataResult = acquireUserAuthorizationData()
            if (userDataResult is Result.Success<*, *>) {
                logger.debug(UserTokenReceivedLog)
                
                // Each success overwrites the stored token, so later casts use the most recent one
                // even when registration below is skipped.
                authToken = (userDataResult.value as UserAuthorizationData).accessToken
                
                withContext(Dispatchers.Main) {
                    // Without a CastManager the token is still stored and the promise still
                    // resolves, but nothing is registered with a device.
                    castManager?.registerUserData(platformClient, castDeviceId, authToken)
                }
                
                // The promise resolves on success. On failure a warning is logged and it rejects.
                promise.resolve(null)
            } else if (userDataResult is Result.Failure<*, *>) {
                logger.warn(TokenFailureLog(userDataResult.value as Error))
                promise.reject("E_TOKEN_FAILURE", "User authorization token could not be fetched")
            }
        }
    }
    
    /**
     * Takes no promise, so neither success nor failure reaches JavaScript. The request maps are
     * parsed inside the coroutine by castAuthConfigFrom, after any started playback is stopped.
     */
    @ReactMethod
    fun castMedia(
            request: ReadableMap,
            platformClient: ReadableMap?,
            analytics: ReadableMap?,
            video: ReadableMap?,
            bookmarkData: ReadableMap?
    ) {
        logger.debug(CastMediaLog(request))
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
              // RuntimeExceptions from the stop, the config parsing or the asset building in
              // startCasting are caught by the catch below and end this attempt.
              try {
                val playbackState = castManager?.castPlayer?.playbackState
                
                // Only STARTED triggers a stop before the new load; any other state, or no player,
                // goes straight to startCasting.
                if (playbackState == PlaybackState.STARTED) {
                    castManager?.castPlayer?.stop()
                }
                
                startCasting(
                        castAuthConfigFrom(
                                request,
                                platformClient,
                                analytics,
                                video,
                                bookmarkData
                        )
                )
              } catch (e: RuntimeException) {}
            }
        } catch (e: RuntimeException) {}
    }
    
    @ReactMethod
    fun detachListener(promise: Promise) {
        logger.debug(DetachListenerLog)
        
        CoroutineScope(Dispatchers.Main).launch {
            castManager?.castPlayer?.let { it.removeListener(listener) }
            promise.resolve(null)
        }
    }
    
    /**
     * Resolves right away, before the launched dispose has run, and isConfigured still reports
     * true afterwards.
     */
    @ReactMethod
    fun dispose(promise: Promise) {
        logger.debug(DisposeLog)
        
        CoroutineScope(Dispatchers.Main).launch { castManager?.dispose() }
        
        promise.resolve(null)
    }
    
    /**
     * Resolves the state's enum name, e.g. PlaybackState.STARTED gives "STARTED", or an empty
     * string when there is no manager, player or state.
     */
    @ReactMethod
    fun getCastPlaybackState(promise: Promise) {
        logger.debug(GetCastPlaybackStateLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                val playbackState =
                    if (castManager?.castPlayer?.playbackState != null) {
                        castManager?.castPlayer?.playbackState?.name.toString()
                    } else {
                        ""
                    }
                
                promise.resolve(playbackState)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
    
    /**
     * Resolves one of four camelCase strings, or null when there is no manager or the state is
     * none of the four listed.
     */
    @ReactMethod
    fun getCastState(promise: Promise) {
        logger.debug(GetCastStateLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                val state =
                        when (castManager?.castContext?.castState) {
                            CastState.NO_DEVICES_AVAILABLE -> "noDevicesAvailable"
                            CastState.NOT_CONNECTED -> "notConnected"
                            CastState.CONNECTING -> "connecting"
                            CastState.CONNECTED -> "connected"
                            else -> null
                        }
                
                promise.resolve(state)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
    
    /**
     * JavaScript looks the module up under this name.
     */
    override fun getName(): String = "QPNxgCastAuthorizer"
    
    /**
     * Runs on the calling thread with no coroutine, unlike most methods. Each call builds a new
     * CastManager from the application context and registers the state listener on it.
     */
    @ReactMethod
    fun initWithConfig(promise: Promise) {
        logger.debug(InitWithConfigLog)

        castManager = CastManager((reactContext.applicationContext))
        castManager?.let { it.registerCastManagerStateListener(castManagerStateListener) }
        promise.resolve(null)
    }
    
    /**
     * Reports only whether a manager exists, not whether a device is connected or a user is
     * authorized.
     */
    @ReactMethod
    fun isConfigured(promise: Promise) {
        logger.debug(IsConfiguredLog)
        
        promise.resolve(castManager != null)
    }
    
    /**
     * Like playCast, seek and stopCast, this resolves null even with no player, so resolution does
     * not confirm that the command reached a device.
     */
    @ReactMethod
    fun pauseCast(promise: Promise) {
        logger.debug(PauseCastLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                castManager?.castPlayer?.pause()
                
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
    
    @ReactMethod
    fun playCast(promise: Promise) {
        logger.debug(PlayCastLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                castManager?.castPlayer?.play()
                
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
    
    /**
     * The Int from JavaScript is widened to Long unchanged, e.g. 90000 stays 90000, before
     * reaching seek.
     */
    @ReactMethod
    fun seek(position: Int, promise: Promise) {
        logger.debug(SeekLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                castManager?.castPlayer?.seek(position.toLong())
                
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
    
    /**
     * Catches inside the coroutine, so a bad type string or track map rejects the promise. With no
     * player, the safe call skips evaluating both arguments, so even an invalid type resolves
     * null.
     */
    @ReactMethod
    fun setCastPreferredTrackVariant(
            trackVariantTypeJS: String,
            trackVariantInfoJS: ReadableMap,
            promise: Promise
    ) {
        logger.debug(SetCastPreferredTrackVariantLog)
        
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The type string must match a TrackVariantInfo.Type constant name exactly, case
                // included. Otherwise valueOf throws and the promise rejects.
                castManager?.castPlayer?.setPreferredTrackVariant(
                        TrackVariantInfo.Type.valueOf(trackVariantTypeJS),
                        trackVariantInfoFrom(trackVariantInfoJS)
                )
                
                promise.resolve(null)
            } catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }
    
    @ReactMethod
    fun stopCast(promise: Promise) {
        logger.debug(StopCastLog)
        
        try {
            CoroutineScope(Dispatchers.Main).launch {
                castManager?.castPlayer?.stop()
                
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }
}
