/*
 * Error header decoded by Moshi, where system_time and tracking_id map to camel-case fields and
 * errors may be null.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    val source: String,
    val code: Int,
    val message: String,
    @Json(name = "system_time") val systemTime: Long,
    @Json(name = "tracking_id") val trackingId: String,
    val errors: List<ErrorDetail>?
)
