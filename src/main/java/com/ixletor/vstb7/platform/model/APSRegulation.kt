package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to model a regulation.
 * @property [extension] The regulations extension object
 * @property [customExtensions] optional [Map] of customExtensions
 */
@JsonClass(generateAdapter = true)
data class APSRegulation(
    @Json(name = "ext")
    val extension: APSRegulationExtension,
    override val customExtensions: Map<String, Any>? = null
) : APSExtensible
