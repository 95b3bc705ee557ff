/*
 * Holds the non-null "slotId" string. customExtensions is optional and defaults to null when
 * omitted.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APSVideoExtension(
    @Json(name = "slotId")
    val slotID: String,

    override val customExtensions: Map<String, Any>? = null
) : APSExtensible
