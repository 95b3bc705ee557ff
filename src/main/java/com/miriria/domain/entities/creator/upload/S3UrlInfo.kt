/*
 * Carries uploadUrl and url, plus type and position matching SignedUrlParams's fields.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class S3UrlInfo(
    val uploadUrl: String,
    val url: String,
    val type: String,
    val position: Int
)
