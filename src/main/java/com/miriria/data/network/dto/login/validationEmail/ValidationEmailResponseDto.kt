/*
 * Wraps the email validation reply, reading the JSON result object into ResultDto next to an
 * optional success flag.
 */
package com.miriria.data.network.dto.login.validationEmail

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Also inherits whatever BaseResponseDto declares.
 */
@Keep
data class ValidationEmailResponseDto(
    @SerializedName("result")
    val result: ResultDto,
    @SerializedName("success")
    val success: Boolean? = null
) : BaseResponseDto()
