/*
 * Exposes a ContentAuthorizer to React Native JavaScript as promise-based methods. initWithConfig
 * builds the authorizer from a config map and stores it in a companion-object field, so every
 * instance of the module shares it. The other methods read that field and reject with
 * IllegalStateException while it is null. Registration and authorization run in coroutines on the
 * default dispatcher and settle the promise from a Result. dispose clears the field so that
 * initWithConfig can run again.
 */
package com.ixletor

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class QPNxgContentAuthorizerModule internal constructor(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    private val reactContext: ReactApplicationContext = context
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the scope, so later calls can
     * still launch work in it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun initWithConfig(
        config: ReadableMap,
        promise: Promise
    ) {
        Log.i(MODULE_NAME, "initWithConfig")
        // Only the first call made while the field is null builds an authorizer; a second call
        // rejects instead of replacing it, so call dispose first to reconfigure.
        if (null == contentAuthorizer) {
            try {
                val contentAuthConfig = contentAuthConfigFrom(config)
                val platformClient = contentAuthConfig.platformClient
                contentAuthorizer = ContentAuthorizer.Builder(
                    reactContext.applicationContext,
                    contentAuthConfig.clientRegistrationEndpointURL,
                    contentAuthConfig.contentAuthEndpointURL,
                    contentAuthConfig.licenseRefreshEndpointURL,
                    contentAuthConfig.syndicationSSOEndPointURL
                ).platformClient(platformClient).build()
                promise.resolve(null)
            } catch (exception: RuntimeException) {
                promise.reject(exception)
            }
        } else {
            promise.reject(IllegalStateException("contentAuthorizer already configured."))
        }
    }

    @ReactMethod
    fun ensureClientRegistration(
        promise: Promise
    ) {
        // Reading the mutable companion field into a local gives a stable non-null reference for
        // the smart cast and for the coroutine, even if dispose runs meanwhile.
        val authorizer = contentAuthorizer
        if (null != authorizer) {
            coroutineScope.launch {
                val result = authorizer.ensureDeviceRegistration()
                // Success resolves with null, and Failure rejects with code "-1" and the error
                // mapped through toErrorJS.
                if (result is Result.Success<*, *>) {
                    Log.v(MODULE_NAME, "clientRegistration success")
                    promise.resolve(null)
                } else if (result is Result.Failure) {
                    Log.v(MODULE_NAME, "clientRegistration failure")
                    promise.reject(
                        "-1", toErrorJS(
                            result.value as com.ixletor.vstb7.error.Error?
                        )
                    )
                }
            }
        } else {
            promise.reject(IllegalStateException("contentAuthorizer is not configured"))
        }
    }

    @ReactMethod
    fun invalidateClientToken(
        promise: Promise
    ) {
        val authorizer = contentAuthorizer
        if (null != authorizer) {
            // Runs synchronously on the calling thread rather than in the coroutine scope, and the
            // promise resolves as soon as the call returns.
            authorizer.invalidateDeviceToken()
            promise.resolve(null)
        } else {
            promise.reject(IllegalStateException("contentAuthorizer is not configured"))
        }
    }

    @ReactMethod
    fun authorizePlayback(
        platformAssetMap: ReadableMap,
        playbackParams: ReadableMap?,
        promise: Promise
    ) {
        Log.v(MODULE_NAME, "authorizePlayback")
        // Every playback parameter is passed to the authorizer as a string.
        val params: HashMap<String, String> = HashMap()
        if (null != playbackParams) {
            val iterator = playbackParams.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                // The string concatenation turns a null value into the text "null", so {quality:
                // "hd", region: null} gives params {quality=hd, region=null}, where the second
                // value is the text "null".
                params[key] = "" + playbackParams.getString(key)
            }
        }
        val authorizer = contentAuthorizer
        if (null != authorizer) {
            // The asset is converted on the calling thread before the coroutine starts, so an
            // exception thrown here leaves this method directly instead of rejecting the promise.
            val platformAsset = platformAssetFrom(platformAssetMap)
            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - authorizePlayback")
                val result = authorizer.authorizePlayback(platformAsset, params)
                if (result is Result.Success<*, *>) {
                    Log.v(
                        MODULE_NAME,
                        "success_result = " + result.value
                    )
                    // On success the result is cast to ContentAuthorizationToken and converted
                    // into a JS value before resolving.
                    promise.resolve(
                        toContentAuthTokenJS(
                            result.value as ContentAuthorizationToken
                        )
                    )
                } else if (result is Result.Failure) {
                    Log.v(
                        MODULE_NAME,
                        "failure_result = " + result.value
                    )
                    promise.reject(
                        "-1", toErrorJS(
                            result.value as com.ixletor.vstb7.error.Error?
                        )
                    )
                }
            }
        } else {
            promise.reject(IllegalStateException("contentAuthorizer is not configured"))
        }
    }

    @ReactMethod
    fun authorizePartnerPlayback(
        partnerPlatformAssetMap: ReadableMap,
        playbackParams: ReadableMap?,
        promise: Promise
    ) {
        Log.v(MODULE_NAME, "authorizePartnerPlayback")
        val params: HashMap<String, String> = HashMap()
        if (null != playbackParams) {
            val iterator = playbackParams.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                params[key] = "" + playbackParams.getString(key)
            }
        }
        val authorizer = contentAuthorizer
        if (null != authorizer) {
            // The conversion can return null; in that case the run branch below rejects the
            // promise and nothing is launched.
            val partnerAsset = partnerPlatformAssetFrom(partnerPlatformAssetMap)

            partnerAsset?.let {
                coroutineScope.launch {
                    Log.v(MODULE_NAME, "launched - authorizePartnerPlayback")
                    val result = authorizer.authorizePartnerPlayback(it, params)
                    if (result is Result.Success<*, *>) {
                        Log.v(
                            MODULE_NAME,
                            "success_result = " + result.value
                        )
                        // The partner result is cast to PartnerAuthorizationData and converted for
                        // JS before resolving.
                        promise.resolve(
                            toPartnerAuthorizationDataJS(
                                result.value as PartnerAuthorizationData
                            )
                        )
                    } else if (result is Result.Failure) {
                        Log.v(
                            MODULE_NAME,
                            "failure_result = " + result.value
                        )
                        promise.reject(
                            "-1", toErrorJS(
                                result.value as com.ixletor.vstb7.error.Error?
                            )
                        )
                    }
                }
            } ?: run {
                promise.reject(IllegalStateException("Invalid or missing Platform Asset parameters"))
            }
        } else {
            promise.reject(IllegalStateException("contentAuthorizer is not configured"))
        }
    }


    @ReactMethod
    fun isConfigured(
        promise: Promise
    ) {
        // Reports only whether an authorizer has been built; it says nothing about device
        // registration.
        promise.resolve(null != contentAuthorizer)
    }

    @ReactMethod
    fun dispose(
        promise: Promise
    ) {
        // Clears the shared reference; coroutines that were already launched keep their local copy
        // and still settle their promises.
        contentAuthorizer = null
        promise.resolve(null)
    }

    companion object {
        private const val MODULE_NAME = "QPNxgContentAuthorizer"
        /**
         * Held in the companion object so it outlives any single module instance; it is public, so
         * other Kotlin code can also read or replace it.
         */
        var contentAuthorizer: ContentAuthorizer? = null
    }
}
