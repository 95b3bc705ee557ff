/*
 * Holds a type and position, the same pair of fields S3UrlInfo carries.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class SignedUrlParams(
    val type: String,
    val position: Int
)
