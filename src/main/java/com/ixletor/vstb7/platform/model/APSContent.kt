package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * The content an APS bid request is for (OpenRTB `app.content`).
 */
@JsonClass(generateAdapter = true)
data class APSContent(
    val id: String,
    val rating: String,
    val genre: String,
    val channel: String,
    val length: String,
    val language: String,
    override val customExtensions: Map<String, Any>? = null
) : APSExtensible
