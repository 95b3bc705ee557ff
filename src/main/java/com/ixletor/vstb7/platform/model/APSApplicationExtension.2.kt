package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is all lower case; customExtensions may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class APSApplicationExtension(
        @Json(name = "inventorypartnerdomain") val inventoryPartnerDomain: String,
        @Json(name = "customExtensions") val customExtensions: Map<String, Any?>? = null
)
