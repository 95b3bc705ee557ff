/*
 * Carries the signed URL to upload to, the OkHttp request body to send, and an integer position.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep
import okhttp3.RequestBody

@Keep
data class UploadVideoOnSignedUrlParams(
    val url: String,
    val requestBody: RequestBody,
    val position: Int
)
