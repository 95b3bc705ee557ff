/*
 * Pairs a license provider name with its version, both required strings read from JSON keys of the
 * same name.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LicenseProvider(
    @Json(name = "provider") val provider: String,
    @Json(name = "version") val version: String
)
