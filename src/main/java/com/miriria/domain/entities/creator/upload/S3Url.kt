/*
 * Wraps an S3UrlInfo payload in the shared BaseResponse type of responses.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class S3Url(
    val s3UrlInfo: S3UrlInfo
) : BaseResponse()
