package com.ixletor.model

/**
 * The bid request JS hands to QPNxgAPSService.getAmazonPublisherServicesBids, read from its JSON by
 * Moshi; the module turns it into the SDK's APSBidRequest.
 */
data class APSRequestPayload(
    val id: String?,
    val application: Application,
    val device: Device,
    val videoImpressions: List<APSVideoImpressionPayload> = emptyList(),
    val privacyToken: String
) {
    data class Application(
        val id: String,
        val name: String,
        val domain: String,
        val bundle: String,
        val storeURL: String,
        val content: Content,
        val inventoryPartnerDomain: String
    )

    data class Content(
        val id: String,
        val rating: String,
        val genre: String,
        val channel: String,
        val length: String?,
        val language: String
    )

    data class Device(
        val userAgent: String,
        val privacyRule: String?,
        val advertisingID: String,
        val width: Int?,
        val height: Int?,
        val model: String?,
        val language: String,
        val make: String?
    )
}

/** One video ad slot of an [APSRequestPayload]. */
data class APSVideoImpressionPayload(
    val id: String?,
    val width: Int,
    val height: Int,
    val slotID: String
)
