package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A model representation of ApsApplication.
 */
@JsonClass(generateAdapter = true)
data class APSApplication(
    val id: String,
    val name: String,
    val domain: String,
    val bundle: String,
    @Json(name = "storeurl")
    val storeURL: String,
    val content: APSContent,
    @Json(name = "ext") val appExtension: APSApplicationExtension,
    override val customExtensions: Map<String, Any?>? = null
) : APSExtensible
