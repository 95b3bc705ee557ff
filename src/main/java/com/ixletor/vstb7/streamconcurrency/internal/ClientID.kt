package com.ixletor.vstb7.streamconcurrency.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the stream calls: the device whose stream is put or deleted.
 */
@JsonClass(generateAdapter = true)
internal data class ClientID(
    @Json(name = "deviceId") val id: String
)
