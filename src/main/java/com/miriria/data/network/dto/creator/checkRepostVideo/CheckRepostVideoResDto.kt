package com.miriria.data.network.dto.creator.checkRepostVideo

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * data defaults to null, so check it before reading reposted.
 */
@Keep
data class CheckRepostVideoResDto(
    @c_2("result")
    val data: CheckRepostVideoDto? = null
) : BaseResponseDto()
