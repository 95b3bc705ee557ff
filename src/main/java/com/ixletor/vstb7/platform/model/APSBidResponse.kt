/*
 * Holds a bid response whose five properties are all required, with @Json mapping ext, cur and
 * seatbid to clearer names, plus three string key constants in its companion.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Amazon Publisher Services Bid Response
 */
@JsonClass(generateAdapter = true)
data class APSBidResponse(
        @Json(name = "ext") val extension: APSResponseExtension,
        @Json(name = "cur") val currency: String,
        @Json(name = "instrPixelURL") val instrPixelURL: String,
        val id: String,
        @Json(name = "seatbid") val seatBids: List<APSSeatBid>

) {
    companion object {
        const val AMAZON_BRM_ID_KEY = "amznbrmId"
        const val AMAZON_SLOTS_KEY = "amznslots"
        const val AMAZON_REGION_KEY = "amznregion"
    }
}
