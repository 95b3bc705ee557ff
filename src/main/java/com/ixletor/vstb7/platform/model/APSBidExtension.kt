/*
 * Wraps one required targeting value, stored under JSON key "targeting".
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APSBidExtension (
        val targeting: APSTargetting
)
