package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * The device registration's answer: the secret that signs the X-Device-Id JWS, its expiry and the
 * device id the platform knows this client by.
 */
@JsonClass(generateAdapter = true)
data class ClientRegistrationToken(
    val jwaSecret: String,
    val expireInSeconds: Long,
    val deviceID: String
)
