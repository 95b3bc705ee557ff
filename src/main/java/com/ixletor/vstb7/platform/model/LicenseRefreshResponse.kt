/*
 * Holds the licenseUrl returned by a refresh, read through a generated Moshi adapter.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseRefreshResponse(@Json(name = "licenseUrl") val licenseUrl: String)
