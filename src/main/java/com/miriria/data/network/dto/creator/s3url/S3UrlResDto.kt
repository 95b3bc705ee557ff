/*
 * Wraps the URL pair in the base response, filling data from the JSON key "result".
 */
package com.miriria.data.network.dto.creator.s3url

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class S3UrlResDto(
    @SerializedName("result")
    val data: S3UrlDto? = null
) : BaseResponseDto()
