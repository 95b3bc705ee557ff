/*
 * Obtains an OAuth access token with the configured id and secret, keeps it as JSON in a key-value
 * store, and renews it shortly before expiry. Both ensureAuthorization variants ask
 * isNewAccessTokenRequired; if no new token is needed they return the stored data, otherwise they
 * call oAuthService.authorize, save the result and schedule a background refresh. Each refresh
 * saves its data and schedules the next one, so a chain of jobs runs until dispose cancels the
 * scope. The save time lives only in memory while the token is persisted, and a lifecycle callback
 * registered at construction can wipe the stored token on background.
 */
package com.ixletor.vstb7.platform.internal

import android.os.SystemClock
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.platform.CoroutineScopeContainer
import com.ixletor.vstb7.platform.PlatformAuthConfig
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.UserAuthorizationDelegate
import com.ixletor.vstb7.platform.oauth2.OAuthService
import com.ixletor.vstb7.platform.oauth2.internal.OAuthServiceImpl
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.ixletor.vstb7.store.KeyValueStore
import com.ixletor.vstb7.util.AppLifecycleEventCallback
import com.ixletor.vstb7.util.AppProcessLifecycleObserver
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

private val authDataAdapter = moshi.adapter(AuthorizationData::class.java)
private val userAuthDataAdapter = moshi.adapter(UserAuthorizationData::class.java)
private const val AUTH_REFRESH_WAIT_ON_FAILURE_MS: Long = 100
private const val ACCESS_TOKEN_EXPIRY_GUARD = 5f

internal class PlatformAuthorizerImpl internal constructor(
    private val context: Any?,
    override val platformAuthConfig: PlatformAuthConfig,
    override val userAuthorizationDelegate: UserAuthorizationDelegate,
    override val disposeAuthTokenOnBackground: Boolean = false,
    override val oAuthService: OAuthService = OAuthServiceImpl(platformAuthConfig.tokenEndPoint),
    private val foundationFactory: FoundationFactory = FoundationFactory.defaultPlatformFactory(),
    private val authDataJsonAdapter: JsonAdapter<AuthorizationData> = authDataAdapter,
    private val userAuthDataJsonAdapter: JsonAdapter<UserAuthorizationData> = userAuthDataAdapter,
) : PlatformAuthorizer, CoroutineScopeContainer {

    companion object {
        private const val PLATFORM_SERVICE_STORE_NAME = "com.ixletor.vstb7platform_auth"
        private const val PLATFORM_SERVICE_STORE_ACCESS_TOKEN = "com.ixletor.vstb7platform_auth_token"

        /**
         * When true, construction skips registering the background callback and dispose skips
         * unregistering it; it must be set before an instance is built to affect init.
         */
        var isRunningUnitTests = false
    }

    /**
     * Opened once per instance; the whole AuthorizationData is kept as one JSON string under
     * PLATFORM_SERVICE_STORE_ACCESS_TOKEN.
     */
    private val platformAuthKeyValueStore: KeyValueStore = foundationFactory.keyValueStoreFor(PLATFORM_SERVICE_STORE_NAME, context)

    /**
     * SystemClock.elapsedRealtime() in ms at the last save, or -1 before this instance saves; as
     * it is not persisted, a token left by an earlier process counts as needing renewal.
     */
    private var accessTokenLasUpdateRealTime: Long = -1
    /**
     * Reads and parses the store on every access; an empty or absent entry gives EMPTY, and a null
     * from the adapter makes requireNotNull throw IllegalArgumentException.
     */
    private val authorizationData: AuthorizationData
        get() = platformAuthKeyValueStore.getString(PLATFORM_SERVICE_STORE_ACCESS_TOKEN, "").let { json ->
            if (json.isEmpty()) AuthorizationData.EMPTY else requireNotNull(authDataJsonAdapter.fromJson(json))
        }

    private var accessTokenRefreshJob: Job? = null

    /**
     * SupervisorJob keeps one failing child from cancelling the scope; dispose cancels the whole
     * scope, refresh job included.
     */
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * A new token is needed unless this instance saved one that is still more than 5% of its
     * lifetime from expiry. Example: expiry 3600 s gives a 180 s guard; saved 3500 s ago leaves
     * 100 <= 180, so true; saved 1000 s ago leaves 2600, so false.
     */
    private fun isNewAccessTokenRequired(): Boolean {
        var isNewTokenRequired = true
        if (accessTokenLasUpdateRealTime != -1L && authorizationData != AuthorizationData.EMPTY) {
            logger.trace { "accessTokenLasUpdateRealTime = $accessTokenLasUpdateRealTime " }
            val realTimeNow = SystemClock.elapsedRealtime()
            val accessTokenElapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(realTimeNow - accessTokenLasUpdateRealTime).toInt()
            val expiryGuardDelta = (5.0f percentOf authorizationData.tokenExpiresInSeconds).toInt()
            val remainingTimeSeconds = authorizationData.tokenExpiresInSeconds - accessTokenElapsedSeconds
            logger.trace { "expiryGuardDelta: $expiryGuardDelta, remainingTimeSeconds: $remainingTimeSeconds" }

            isNewTokenRequired = remainingTimeSeconds <= expiryGuardDelta
            logger.trace { "isNewAccessTokenRequired? $isNewTokenRequired" }
        }
        return isNewTokenRequired
    }

    /**
     * The timestamp is taken before the write, so token age counts from the save; disposeAuthToken
     * also uses this with EMPTY.
     */
    private fun saveAuthorizationData(authData: AuthorizationData) {
        accessTokenLasUpdateRealTime = SystemClock.elapsedRealtime()
        logger.trace { "accessTokenSaveRealTime = $accessTokenLasUpdateRealTime" }
        val data = authDataJsonAdapter.toJson(authData)
        platformAuthKeyValueStore.putString(PLATFORM_SERVICE_STORE_ACCESS_TOKEN, data)
    }

    /**
     * Cancels any pending refresh job and starts a new one that refreshes the token after [refreshDelayMillis],
     * retrying every 100 ms on failure.
     */
    private fun scheduleAuthTokenRefresh(refreshDelayMillis: Long) {
        // Locked so concurrent callers, such as an OAuth callback and a refresh collector, cannot
        // both replace the old job and leave two refresh jobs running.
        synchronized(this) {
            accessTokenRefreshJob?.cancel()
            accessTokenRefreshJob = coroutineScope.launch {
                logger.trace { "scheduled_token_refresh $refreshDelayMillis" }
                flow {
                    delay(refreshDelayMillis)
                    while (true) {
                        logger.trace { "refresh_authorization: ${SystemClock.elapsedRealtime()}" }
                        // Success emits the data; failure logs and retries every 100 ms with no
                        // limit, until a call succeeds or the job is cancelled.
                        when (val result = oAuthService.authorize(platformAuthConfig.id, platformAuthConfig.secret)) {
                            is Result.Success -> {
                                emit(result.value)
                                delay(refreshDelayMillis)
                            }
                            is Result.Failure -> {
                                logger.info { "refresh_auth_failed: ${result.value}" }
                                delay(100)
                            }
                        }
                    }
                }.collect { data ->
                    logger.trace { "collect_refresh_authorization: $data}" }
                    saveAuthorizationData(data)

                    // re-schedule the next token refresh
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        data.tokenExpiresInSeconds.toLong() - (5.0f percentOf data.tokenExpiresInSeconds).toLong()
                    )
                    // This cancels the job running this collector and launches a new one, so this
                    // flow stops at its next suspension, the delay after emit. Example: 3600 s
                    // expiry gives 3600 - 180 = 3420 s, a delay of 3,420,000 ms.
                    scheduleAuthTokenRefresh(delayMillis)
                }
            }
        }
    }

    /**
     * Cancelling stops the refresh chain and makes later launches in this scope cancel at once;
     * the shared instance and lifecycle callback are released only when this object is
     * internalInstance.
     */
    override fun dispose() {
        coroutineScope.cancel("PlatformCore Disposed")
        if (this == PlatformAuthorizer.internalInstance) {
            PlatformAuthorizer.internalInstance = null
            if (!isRunningUnitTests) AppProcessLifecycleObserver.unregisterAppLifecycleEventCallback(appLifecycleEventCallback)
        }
        logger.trace { "PlatformCore is disposed" }
    }

    /**
     * Stores the serialized EMPTY value and resets the save time; the refresh job is not
     * cancelled, so a scheduled refresh can later store a new token.
     */
    fun disposeAuthToken() {
        saveAuthorizationData(AuthorizationData.EMPTY)
        logger.trace { "AuthorizationData = $authorizationData" }
    }

    @Suppress("CallbackReturn")
    override fun ensureAuthorization(callback: Callback<AuthorizationData, Error>): Call<*, *>? {
        val isNewTokenRequired = isNewAccessTokenRequired()
        return if (isNewTokenRequired) {
            val call = oAuthService.authorize(platformAuthConfig.id, platformAuthConfig.secret) { result, error ->
                if (result != null) {
                    saveAuthorizationData(result)
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        result.tokenExpiresInSeconds.toLong() - (5.0f percentOf result.tokenExpiresInSeconds).toLong()
                    )
                    scheduleAuthTokenRefresh(delayMillis)
                    callback.complete(result, null)
                } else if (error != null) {
                    callback.complete(null, error)
                }
            }
            call
        } else {
            callback.complete(authorizationData, null)
            null
        }
    }

    /**
     * Same decision as the callback form, but suspends on authorize and returns a Failure carrying
     * the service's error unchanged.
     */
    override suspend fun ensureAuthorization(): Result<AuthorizationData, Error> {
        logger.trace { "ensureAuthorization called" }
        val isNewTokenRequired = isNewAccessTokenRequired()
        if (isNewTokenRequired) {
            return when (val result = oAuthService.authorize(platformAuthConfig.id, platformAuthConfig.secret)) {
                is Result.Success -> {
                    saveAuthorizationData(result.value)

                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        result.value.tokenExpiresInSeconds.toLong() - (5.0f percentOf result.value.tokenExpiresInSeconds).toLong()
                    )
                    scheduleAuthTokenRefresh(delayMillis)
                    Result.Success(result.value)
                }
                is Result.Failure -> Result.Failure(result.value)
            }
        } else {
            logger.trace { "from_cache" }
            return Result.Success(authorizationData)
        }
    }

    /**
     * Declared before init so it is assigned when init registers it; it acts on
     * PlatformAuthorizer.instance rather than this object, yet reads this object's flag.
     */
    private var appLifecycleEventCallback: AppLifecycleEventCallback = object : AppLifecycleEventCallback {

        override fun onAppBackground() {
            logger.warn { "PlatformCoreAppLifeCycleInterface: onAppBackground" }
            val platformAuthorizer = PlatformAuthorizer.instance
            if (platformAuthorizer is PlatformAuthorizerImpl) {
                if (this@PlatformAuthorizerImpl.disposeAuthTokenOnBackground) {
                    platformAuthorizer.disposeAuthToken()
                    logger.warn { "disposing auth token on background" }
                } else {
                    logger.warn { "app is in background but not disposing auth token" }
                }
            }
        }
    }

    init {
        if (!isRunningUnitTests) AppProcessLifecycleObserver.registerAppLifecycleEventCallback(appLifecycleEventCallback)
    }
}
