/*
 * Outcome category of a message, serialized by Moshi as the lowercase strings success, error or
 * info.
 */
package com.ixletor.vstb7.cast.model

import com.squareup.moshi.Json

enum class MessageType {
    @Json(name = "success")
    SUCCESS,

    @Json(name = "error")
    ERROR,

    @Json(name = "info")
    INFO
}
