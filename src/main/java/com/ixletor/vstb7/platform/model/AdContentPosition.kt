package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

/**
 * Represents the position of the ad within the content.
 */
enum class AdContentPosition {
    /**
     * Wire values are lowercase; any other string fails to parse.
     */
    @Json(name = "preroll")
    PREROLL,
    @Json(name = "midroll")
    MIDROLL,
    @Json(name = "postroll")
    POSTROLL
}
