/*
 * Turns a parsed VAST ad into one CompanionAd per companion and fires the ad's tracking pings as
 * fire-and-forget GET requests. Each public track function builds a fresh platform HTTP client and
 * its own coroutine scope, then launches one coroutine per URL that enqueues the request, so the
 * function returns before any request runs. Results are only traced through the player logger;
 * nothing is retried or reported back to the caller.
 */
package com.ixletor.vstb7.player.triton.model.ad

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.Callback
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import com.ixletor.vstb7.util.VASTAd
import com.ixletor.vstb7.util.VASTCompanion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Only this exact code counts as success in the response handlers below; any other code, for
 * example 204 or 302, is traced as a failure.
 */
const val HTTP_STATUS_CODE_SUCCESS = 200

/**
 * A companion ad of a Triton ad break, as built from its VAST document.
 */
data class CompanionAd(
    val title: String?,
    val impressionTrackingURLs: List<String>,
    val width: Int,
    val height: Int,
    val resourceURI: String?,
    val altText: String?,
    val clickThroughURL: String?,
    val clickTrackingURL: String?,
    val trackingEvents: List<TrackingEvent>?
)

// -------------------------------------------------------------------------
// Extensions
// -------------------------------------------------------------------------

fun VASTAd.toCompanionAds() = companions.map {
    /**
     * Title and impression URLs come from the enclosing ad, so an ad with three companions yields
     * three CompanionAds that share the same impression list.
     */
    CompanionAd(
        title = adTitle,
        impressionTrackingURLs = impressionTrackingURLs,
        width = it.companionWidth,
        height = it.companionHeight,
        resourceURI = it.companionResourceURI,
        altText = it.companionAltText,
        clickThroughURL = it.companionClickThroughURL,
        clickTrackingURL = it.companionClickTrackingURL,
        trackingEvents = it.toTrackingEvents()
    )
}

/**
 * A null tracking-event list becomes an empty one, so ads built through toCompanionAds always
 * carry a non-null trackingEvents list.
 */
fun VASTCompanion.toTrackingEvents() = companionTrackingEvents.orEmpty().map {
    TrackingEvent(
        type = it.type,
        trackingResourceURI = it.trackingResourceURI
    )
}

/**
 * Executes Ad Impression tracking if available.
 */
fun trackAdImpressions(ad: CompanionAd) {
    if (ad.impressionTrackingURLs.isNotEmpty()) {
        val httpClient = FoundationFactory.defaultPlatformHttpClient()
        // SupervisorJob keeps one failed request coroutine from cancelling the others in the
        // scope; the scope is not stored, so callers cannot cancel these requests.
        val coroutineScope = CoroutineScope(context = Dispatchers.Default + SupervisorJob())

        for (impressionTrackingURL in ad.impressionTrackingURLs) {
            // Each URL gets its own coroutine, so the requests run concurrently and may complete
            // in any order.
            trackAdImpression(httpClient, coroutineScope, impressionTrackingURL)
        }
    }
}

private fun trackAdImpression(
    httpClient: HttpClient,
    coroutineScope: CoroutineScope,
    impressionTrackingURL: String
) {
    coroutineScope.launch {
        // Both type arguments are Unit, so the response body is not used; only the status code is
        // inspected.
        httpClient.callWith<Unit, Unit>(Unit::class, Unit::class) {
            url(impressionTrackingURL)
            get()
        }.enqueue(
            object : Callback<Unit, Unit> {
                override fun onFailure(
                    call: Call<Unit, Unit>,
                    exception: HttpClientException
                ) {
                    defaultPlayerLogger.trace {
                        "Ad Impression tracking call has failed: ${exception.message}"
                    }
                }

                override fun onResponse(
                    call: Call<Unit, Unit>,
                    response: Unit
                ) {
                    // When the call has no response object the code is null, which also fails the
                    // check and is logged as "null".
                    val statusCode = call.response?.code
                    if (statusCode != HTTP_STATUS_CODE_SUCCESS) {
                        defaultPlayerLogger.trace {
                            "Ad Impression tracking call has failed with http status code: $statusCode"
                        }
                    }
                }
            }
        )
    }
}

/**
 * Executes CreativeView Events for an Ad if available.
 */
fun trackAdCreatives(ad: CompanionAd) {
    val trackingEvents = ad.trackingEvents
    // Both a null and an empty list skip the work, so no client or scope is created.
    if (!trackingEvents.isNullOrEmpty()) {

        val httpClient = FoundationFactory.defaultPlatformHttpClient()
        val coroutineScope = CoroutineScope(context = Dispatchers.Default + SupervisorJob())

        // Every event is sent regardless of its type field.
        for (trackingEvent in trackingEvents) {
            trackCreativeViewEvent(httpClient, coroutineScope, trackingEvent)
        }

    }
}

/**
 * Executes the Ad Click tracking event if available.
 */
fun trackAdClicks(ad: CompanionAd) {
    // Only the click-tracking URL is requested here; clickThroughURL is left to the caller.
    ad.clickTrackingURL?.let { trackingUrl ->

        val httpClient = FoundationFactory.defaultPlatformHttpClient()
        val coroutineScope = CoroutineScope(context = Dispatchers.Default + SupervisorJob())

        coroutineScope.launch {
            httpClient.callWith<Unit, Unit>(Unit::class, Unit::class) {
                url(trackingUrl)
                get()
            }.enqueue(
                object : Callback<Unit, Unit> {
                    override fun onFailure(
                        call: Call<Unit, Unit>,
                        exception: HttpClientException
                    ) {
                        defaultPlayerLogger.trace {
                            "Ad Click tracking call has failed: ${exception.message}"
                        }
                    }

                    override fun onResponse(
                        call: Call<Unit, Unit>,
                        response: Unit
                    ) {
                        val statusCode = call.response?.code
                        // Same status rule as the impression handler: any code other than 200, or
                        // no response at all, is traced and nothing is rethrown.
                        if (statusCode != HTTP_STATUS_CODE_SUCCESS) {
                            defaultPlayerLogger.trace {
                                "Ad Click tracking call has failed with http status code: $statusCode"
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Same request and logging pattern as trackAdImpression, but the URL comes from the event's
 * trackingResourceURI.
 */
private fun trackCreativeViewEvent(
    httpClient: HttpClient,
    coroutineScope: CoroutineScope,
    trackingEvent: TrackingEvent
) {
    coroutineScope.launch {
        httpClient.callWith<Unit, Unit>(Unit::class, Unit::class) {
            // The URI is passed as given, with no check beyond its non-null String type.
            url(trackingEvent.trackingResourceURI)
            get()
        }.enqueue(
            object : Callback<Unit, Unit> {
                override fun onFailure(
                    call: Call<Unit, Unit>,
                    exception: HttpClientException
                ) {
                    defaultPlayerLogger.trace {
                        "Ad Creative View tracking call has failed: ${exception.message}"
                    }
                }

                override fun onResponse(
                    call: Call<Unit, Unit>,
                    response: Unit
                ) {
                    val statusCode = call.response?.code
                    if (statusCode != HTTP_STATUS_CODE_SUCCESS) {
                        defaultPlayerLogger.trace {
                            "Ad Creative View tracking call has failed with http status code: $statusCode"
                        }
                    }
                }
            }
        )
    }
}
