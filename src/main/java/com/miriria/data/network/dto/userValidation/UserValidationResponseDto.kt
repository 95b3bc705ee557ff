/*
 * Response body whose result object deserializes into DataDto, extending BaseResponseDto for the
 * shared response fields.
 */
package com.miriria.data.network.dto.userValidation

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class UserValidationResponseDto(
	@SerializedName("result") val result: DataDto? = null,
) : BaseResponseDto()
