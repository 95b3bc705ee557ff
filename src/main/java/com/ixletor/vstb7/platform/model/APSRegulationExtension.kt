package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to model the regulation parameter `ext`.
 * @property [privacyToken] String representing the user privacy settings
 * @property [customExtensions] optional [Map] of customExtensions
 */
@JsonClass(generateAdapter = true)
data class APSRegulationExtension(
    @Json(name = "us_privacy")
    val privacyToken: String,
    override val customExtensions: Map<String, Any>? = null
) : APSExtensible
