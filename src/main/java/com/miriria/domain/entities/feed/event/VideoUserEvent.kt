/*
 * Wraps one Data result with a message, status code and success flag.
 */
package com.miriria.domain.entities.feed.event

import androidx.annotation.Keep

@Keep
data class VideoUserEvent(
    var message: String,
    var statusCode: Int,
    var success: Boolean,
    var result: Data
)
