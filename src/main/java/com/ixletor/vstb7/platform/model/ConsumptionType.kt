/*
 * Maps the JSON strings live and vod onto the two constants.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

enum class ConsumptionType {
    @Json(name = "live") LIVE,
    @Json(name = "vod") VOD,
}
