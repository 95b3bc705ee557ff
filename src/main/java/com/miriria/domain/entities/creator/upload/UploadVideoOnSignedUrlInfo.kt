/*
 * Holds the result of an upload to a signed URL, where code is a Boolean flag.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class UploadVideoOnSignedUrlInfo(
    val code: Boolean,
    val message: String,
    val position: Int
)
