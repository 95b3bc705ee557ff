/*
 * Request body for a license refresh; callers must supply the content and license fields, while
 * the device and format fields may be omitted.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep
import com.ixletor.vstb7.platform.PlatformClient
import com.squareup.moshi.JsonClass

/**
 * deviceName and deviceId read PlatformClient.Default each time a default applies; drm and
 * delivery default to WIDEVINE and STREAMING.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LicenseRefreshRequest(
    val deviceName: String = PlatformClient.Default.type,
    val deviceId: String = PlatformClient.Default.id,
    val contentId: String,
    val drm: DrmType? = DrmType.WIDEVINE,
    val delivery: Delivery? = Delivery.STREAMING,
    val licenseUrl: String,
    val licenseRefreshToken: String,
)
