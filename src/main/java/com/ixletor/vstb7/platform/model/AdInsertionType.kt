package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

/**
 * Represents the method of ad insertion.
 *
 * @property CSAI represents client-side ad insertion.
 * @property SSAI represents server-side ad insertion.
 */
enum class AdInsertionType {
    /**
     * Wire values are lowercase; any other string fails to parse.
     */
    @Json(name = "csai")
    CSAI,
    @Json(name = "ssai")
    SSAI
}
