/*
 * Holds one bid's required extension (JSON "ext") and impression ID (JSON "impid").
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APSBid(
    @Json(name = "ext")
    val bidExtension: APSBidExtension,
    @Json(name = "impid")
    val impID: String)
