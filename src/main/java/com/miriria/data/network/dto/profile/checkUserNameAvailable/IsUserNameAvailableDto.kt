package com.miriria.data.network.dto.profile.checkUserNameAvailable

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class IsUserNameAvailableDto(
    @c_2("result")
    val dataDto: DataDto? = null
): BaseResponseDto()
