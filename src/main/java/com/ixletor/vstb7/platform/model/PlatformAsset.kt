/*
 * Holds the request data for one media asset, read and written as JSON through a generated Moshi
 * adapter; only the first four properties have no defaults and must always be supplied.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlatformAsset(
    val mediaID : String,
    val mediaType : MediaType,
    val consumptionType : ConsumptionType,
    val catalogType : String,
    val drmType : DrmType = DrmType.WIDEVINE,
    val delivery : Delivery = Delivery.STREAMING,
    val quality : Quality? = Quality.MEDIUM,
    val playbackMode : PlaybackMode? = null,
    val primaryContentId : String? = null,
    val eventId : String? = null,
    val startTime : String? = null,
    val endTime : String? = null,
    val disableSsai : Boolean = false,
    val urlParameters : Map<String, String>? = null
)
