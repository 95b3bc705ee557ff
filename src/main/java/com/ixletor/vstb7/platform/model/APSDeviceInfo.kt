package com.ixletor.vstb7.platform.model

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device of an APS bid request (OpenRTB `device`): user agent, do-not-track (1) or not (0),
 * advertising id, screen size, model, language and maker.
 */
@JsonClass(generateAdapter = true)
data class APSDeviceInfo(
    @Json(name = "ua") val userAgent: String,
    @Json(name = "dnt") val privacyRule: Int,
    @Json(name = "ifa") val advertisingID: String,
    @Json(name = "w") val width: Int,
    @Json(name = "h") val height: Int,
    val model: String = Build.MODEL,
    val language: String,
    val make: String = Build.MANUFACTURER,
    override val customExtensions: Map<String, Any>? = null
) : APSExtensible
