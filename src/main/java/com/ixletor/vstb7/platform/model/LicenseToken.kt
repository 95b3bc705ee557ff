package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * A token to send with DRM licence requests (e.g. as a header named [name]).
 */
@JsonClass(generateAdapter = true)
data class LicenseToken(
    val type: String,
    val name: String,
    val value: String
)
