package com.miriria.data.network.dto.login.validationEmail

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * result has no default and is non-null, so every construction must supply a ResultDto.
 */
@Keep
data class ValidationEmailResponseDto(
    @c_2("result")
    val result: ResultDto,
    @c_2("success")
    val success: Boolean? = null
) : BaseResponseDto()
