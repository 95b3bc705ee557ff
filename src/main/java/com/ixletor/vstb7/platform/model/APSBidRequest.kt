package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Amazon Publisher Services Bid Request
 */
@JsonClass(generateAdapter = true)
data class APSBidRequest(
        val id: String? = UUID.randomUUID().toString(),
        @Json(name = "app") val application: APSApplication,
        val device: APSDeviceInfo,
        @Json(name = "imp") val videoImpressions: List<APSVideoImpression>,
        @Json(name = "regs") val regulation: APSRegulation,
        override val customExtensions: Map<String, Any>? = null
): APSExtensible
