package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * Body of the platform's Adobe Primetime access token request (v2 adds user and profile).
 */
@JsonClass(generateAdapter = true)
data class AdobePrimetimeAuthRequest(
    val deviceId: String,
    val deviceInfo: String,
    val userId: String? = null,
    val profileId: String? = null
)
