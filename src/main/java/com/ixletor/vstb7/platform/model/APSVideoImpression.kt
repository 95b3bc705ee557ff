/*
 * An impression that holds a required video plus an optional id and customExtensions for Moshi.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APSVideoImpression(
    val id: String? = null,
    val video: APSVideo,
    override val customExtensions: Map<String, Any>? = null
): APSExtensible
