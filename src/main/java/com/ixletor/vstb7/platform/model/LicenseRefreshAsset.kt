/*
 * Content id, license URL and token are required. drm, delivery and retry count default to
 * WIDEVINE, STREAMING and 1.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LicenseRefreshAsset(
    val contentId: String,
    val drm: DrmType? = DrmType.WIDEVINE,
    val delivery: Delivery? = Delivery.STREAMING,
    val licenseUrl: String,
    val licenseRefreshToken: String,
    var drmLicenseRetryCount: Int? = 1
)
