/*
 * Defines the VAST XML element and attribute names, two numeric failure codes, a shared logger and
 * downloadVASTDocument, which fetches a VAST document as text over HTTP. The download runs in a
 * coroutine on Dispatchers.Default, so its callback fires on a background thread. A successful
 * fetch passes the body with a null error; a failed one passes null text with an Error built from
 * the HTTP exception.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal const val VAST_ELEMENT_TAG = "VAST"

internal const val VAST_VERSION_ATTRIBUTE = "version"

internal const val AD_ELEMENT_TAG = "Ad"

@Suppress("unused")
internal const val INLINE_ELEMENT_TAG = "InLine"

@Suppress("unused")
internal const val WRAPPER_ELEMENT_TAG = "Wrapper"

@Suppress("unused")
internal const val VAST_AD_TAG_URI_ELEMENT_TAG = "VASTAdTagURI"

internal const val IMPRESSION_ELEMENT_TAG = "Impression"

internal const val AD_TITLE_ELEMENT_TAG = "AdTitle"

internal const val CREATIVES_ELEMENT_TAG = "Creatives"

internal const val CREATIVE_ELEMENT_TAG = "Creative"

internal const val LINEAR_ELEMENT_TAG = "Linear"

internal const val DURATION_ELEMENT_TAG = "Duration"

internal const val VIDEO_CLICK_THROUGH_ELEMENT_TAG = "ClickThrough"

internal const val VIDEO_CLICK_TRACKING_ELEMENT_TAG = "ClickTracking"

internal const val VIDEO_CLICKS_ELEMENT_TAG = "VideoClicks"

internal const val MEDIA_FILE_ELEMENT_TAG = "MediaFile"

internal const val MEDIA_FILE_ELEMENT_HEIGHT_ATTRIBUTE = "height"

internal const val MEDIA_FILE_ELEMENT_WIDTH_ATTRIBUTE = "width"

internal const val MEDIA_FILE_ELEMENT_DELIVERY_ATTRIBUTE = "delivery"

internal const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE = "type"

/**
 * This is a value of the MediaFile type attribute rather than an attribute name, unlike the
 * constants around it.
 */
internal const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_VIDEO = "video"

@Suppress("unused")
internal const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_AUDIO = "audio"

internal const val MEDIA_FILES_ELEMENT_TAG = "MediaFiles"

internal const val COMPANION_ADS_ELEMENT_TAG = "CompanionAds"

internal const val COMPANION_ELEMENT_TAG = "Companion"

internal const val COMPANION_ELEMENT_WIDTH_ATTRIBUTE = "width"

internal const val COMPANION_ELEMENT_HEIGHT_ATTRIBUTE = "height"

internal const val STATIC_RESOURCE_ELEMENT_TAG = "StaticResource"

internal const val IFRAME_RESOURCE_ELEMENT_TAG = "IFrameResource"

internal const val HTML_RESOURCE_ELEMENT_TAG = "HTMLResource"

internal const val ALT_TEXT_ELEMENT_TAG = "AltText"

internal const val COMPANION_CLICK_THROUGH_ELEMENT_TAG = "CompanionClickThrough"

internal const val COMPANION_CLICK_TRACKING_ELEMENT_TAG = "CompanionClickTracking"

internal const val COMPANION_ELEMENT_API_FRAMEWORK_ATTRIBUTE = "apiFramework"

internal const val IFRAME_RESOURCE_URL_PARAM_REPLACE_TARGET_TOKEN = "fmt=htmlpage"

internal const val IFRAME_RESOURCE_URL_PARAM_REPLACE_ORIGINAL_TOKEN = "fmt=iframe"

@Suppress("unused")
internal const val ERROR_ELEMENT_TAG = "Error"

internal const val EMPTY_TEXT = ""

internal const val VAST_DOCUMENT_RETRIEVAL_FAILURE = 0xF01

internal const val VAST_DOCUMENT_PARSING_FAILURE = 0xF02

/**
 * A single logger is shared by this file's functions; it is created when this file's top-level
 * properties are first accessed.
 */
internal val defaultVASTLogger: Logger =
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag("QP_VAST_UTILS")
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }

/**
 * Returns at once; the outcome arrives later through callback, from the coroutine launched below.
 */
internal fun downloadVASTDocument(vastURL: String, callback: Callback<String, Error?>) {

    val httpClient = FoundationFactory.defaultPlatformHttpClient()

    // A fresh scope is made on each call and is never stored or cancelled, so the caller has no
    // way to stop the request.
    val qpVASTCoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    qpVASTCoroutineScope.launch {

        // The request has no body type (Unit) and asks for the response as a String; the URL is
        // its only setting.
        val call = httpClient.callWith(Unit::class, String::class) { url(vastURL) }

        // Failures come back as Result.Failure holding an HttpClientException, which the when
        // below handles instead of a catch.
        val result: Result<String, HttpClientException> = call.awaitResult()

        when (result) {
            is Result.Success -> {
                val vastDocumentText = result.value
                // The raw document text is handed on unparsed; a null error marks success.
                callback.complete(vastDocumentText, null)
            }

            is Result.Failure -> {
                defaultVASTLogger.trace { "VAST document fetch failure result: ${result.value.message}"}
                // error code reported for a failed VAST document download
                val error: com.ixletor.vstb7.error.Error = Error.create(265985, result.value.message ?: com.ixletor.vstb7.error.UNKNOWN_ERROR)
                // If the exception has no message, UNKNOWN_ERROR becomes the error text; the null
                // value tells the callback there is no document.
                callback.complete(null, error)
            }
        }
    }
}
