package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Extension of [APSApplication] holding the inventory partner domain.
 */
@JsonClass(generateAdapter = true)
data class APSApplicationExtension(
    @Json(name = "inventorypartnerdomain")
    val  inventoryPartnerDomain: String,
    @Json(name = "customExtensions") override val customExtensions: Map<String, Any?>? = null
) : APSExtensible
