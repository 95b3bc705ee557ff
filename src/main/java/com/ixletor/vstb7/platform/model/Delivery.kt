/*
 * Names the two delivery modes, written in JSON as "streaming" and "download".
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

enum class Delivery {
    @Json(name = "streaming")
    STREAMING,
    @Json(name = "download")
    DOWNLOAD
}
