/*
 * Bridges a JavaScript bid request to the platform's APS bid call and settles the promise with the
 * bid map or an error. Each call converts the incoming map to an APSRequestPayload, then rebuilds
 * it as an APSBidRequest from four parts: application, device, regulation and impressions. It then
 * awaits PlatformCoreExtensions on an IO coroutine. All failures reject with code "-1".
 */
package com.ixletor

import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.ixletor.model.APSRequestPayload
import com.ixletor.model.APSVideoImpressionPayload
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.platform.PlatformCoreExtensions
import com.ixletor.vstb7.platform.model.APSApplication
import com.ixletor.vstb7.platform.model.APSApplicationExtension
import com.ixletor.vstb7.platform.model.APSBidRequest
import com.ixletor.vstb7.platform.model.APSContent
import com.ixletor.vstb7.platform.model.APSDeviceInfo
import com.ixletor.vstb7.platform.model.APSRegulation
import com.ixletor.vstb7.platform.model.APSRegulationExtension
import com.ixletor.vstb7.platform.model.APSVideo
import com.ixletor.vstb7.platform.model.APSVideoExtension
import com.ixletor.vstb7.platform.model.APSVideoImpression
import com.ixletor.vstb7.util.computeDisplayDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class QPNxgAPSServiceModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later bridge calls still
     * run. The IO dispatcher keeps network work off the bridge thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Copies application and content fields one to one. A missing content length becomes the
     * string "0", and inventoryPartnerDomain moves into the extension object.
     */
    private fun toApplicationInfo(bidRequest: APSRequestPayload) =
        APSApplication(
            id = bidRequest.application.id,
            name = bidRequest.application.name,
            domain = bidRequest.application.domain,
            bundle = bidRequest.application.bundle,
            storeURL = bidRequest.application.storeURL,
            content = APSContent(
                id = bidRequest.application.content.id,
                rating = bidRequest.application.content.rating,
                genre = bidRequest.application.content.genre,
                channel = bidRequest.application.content.channel,
                length = bidRequest.application.content.length ?: "0",
                language = bidRequest.application.content.language,
            ),
            appExtension = APSApplicationExtension(
                inventoryPartnerDomain = bidRequest.application.inventoryPartnerDomain
            )
        )

    /**
     * Payload device values win. Missing width and height fall back to the measured display,
     * missing model to Build.MODEL, and missing make to the fixed "Amazon".
     */
    private fun toDeviceInfo(bidRequest: APSRequestPayload): APSDeviceInfo {
        // Measured on every call, even when the payload supplies both width and height; first is
        // used as width, second as height.
        val displayDimensions = computeDisplayDimensions()
        return APSDeviceInfo(
            userAgent = bidRequest.device.userAgent,
            privacyRule = toPrivacyAndSecurityType(bidRequest.device.privacyRule),
            advertisingID = bidRequest.device.advertisingID,
            width = bidRequest.device.width ?: displayDimensions.first,
            height = bidRequest.device.height ?: displayDimensions.second,
            model = bidRequest.device.model ?: Build.MODEL,
            language = bidRequest.device.language,
            make = bidRequest.device.make ?: "Amazon"
        )
    }

    /**
     * The comparison is exact and case-sensitive: only "DO_NOT_TRACK" yields 1, while
     * "TRACKING_UNRESTRICTED", null, "do_not_track" or any other value yield 0.
     */
    private fun toPrivacyAndSecurityType(privacyRule: String?): Int {
        if (privacyRule == "TRACKING_UNRESTRICTED") {
            return 0
        } else if (privacyRule == "DO_NOT_TRACK") {
            return 1
        }

        // default to tracking allowed
        return 0
    }

    /**
     * The only regulation data sent is the payload's privacyToken, wrapped in the extension.
     */
    private fun toRegulation(bidRequest: APSRequestPayload): APSRegulation {
        return APSRegulation(
            extension = APSRegulationExtension(bidRequest.privacyToken)
        )
    }

    /**
     * The impression id stays at the top level; width, height and slotID are nested under the
     * video object.
     */
    private fun toVideoImpression(impression: APSVideoImpressionPayload): APSVideoImpression {
        return APSVideoImpression(
            id = impression.id,
            video = APSVideo(
                width = impression.width,
                height = impression.height,
                videoExtension = APSVideoExtension(impression.slotID)
            )
        )
    }

    /**
     * Internal rather than private, so it can be called from elsewhere in the module. Impressions
     * keep their input order, and an empty input gives an empty list, never null.
     */
    internal fun toAPSBidRequest(bidRequest: APSRequestPayload): APSBidRequest {
        val videoImpressions = mutableListOf<APSVideoImpression>()
        if (!bidRequest.videoImpressions.isEmpty()) {
            bidRequest.videoImpressions.forEach {
                videoImpressions.add(toVideoImpression(it))
            }
        }
        return APSBidRequest(
            id = bidRequest.id,
            application = toApplicationInfo(bidRequest),
            device = toDeviceInfo(bidRequest),
            videoImpressions = videoImpressions,
            regulation = toRegulation(bidRequest)
        )
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Returns at once. The promise is settled later from the coroutine, exactly once per path:
     * resolve, either reject, or the catch.
     */
    @ReactMethod
    fun getAmazonPublisherServicesBids(
        endpointUrl: String,
        request: ReadableMap,
        promise: Promise
    ) {
        coroutineScope.launch {
            // Catches exceptions from JSON conversion, model mapping and the bid call alike, so
            // JavaScript always gets a settled promise.
            try {
                // The JavaScript map is round-tripped through JSON to build the typed payload. A
                // null payload skips the bid call and rejects.
                val requestBody = toNativeObject(
                    toJsonString(request.toHashMap()),
                    APSRequestPayload::class.java
                ) as APSRequestPayload?
                requestBody?.let {
                    val apsBidRequest = toAPSBidRequest(it)
                    val result =
                        PlatformCoreExtensions.getAmazonPublisherServicesBids(
                            endpointUrl,
                            apsBidRequest
                        )
                    // Result has exactly the two branches handled here, so the when needs no else.
                    when (result) {
                        is Result.Success -> {
                            val map = result.value
                            // The native map is converted to a WritableMap because the bridge
                            // cannot resolve a plain Kotlin map.
                            promise.resolve(convertNativeMapToWritableMap(map))
                        }

                        is Result.Failure -> {
                            // If the failure value is not an HttpClientException, the cast throws,
                            // and the catch below rejects with the cast error's message instead.
                            promise.reject(
                                "-1",
                                "An error occurred: ${(result.value as HttpClientException).message}"
                            )
                        }
                    }
                } ?: promise.reject("-1", "An error occurred: request payload is null")
            } catch (e: Exception) {
                promise.reject("-1", "An error occurred: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * React Native exposes the module to JavaScript under this string.
         */
        private const val MODULE_NAME = "QPNxgAPSService"
    }
}
