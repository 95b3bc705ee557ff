/*
 * Holds the server's reply to a video upload: message, status code and success flag.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class UploadVideo(
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
