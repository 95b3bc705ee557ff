/*
 * Stream quality levels named in lowercase in JSON; PlatformAsset defaults to MEDIUM.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

enum class Quality {

    @Json(name = "low")
    LOW,

    @Json(name = "medium")
    MEDIUM,

    @Json(name = "high")
    HIGH
}
