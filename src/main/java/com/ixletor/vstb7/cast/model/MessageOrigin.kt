/*
 * Marks which side sent a message, and Moshi maps the constants to the JSON strings sender and
 * receiver.
 */
package com.ixletor.vstb7.cast.model

import com.squareup.moshi.Json

enum class MessageOrigin {
    @Json(name = "sender")
    SENDER,

    @Json(name = "receiver")
    RECEIVER
}
