package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/user/username/suggest: one suggested user name.
 */
@Keep
class SuggestedUseNameDto(
    @SerializedName("result") val data: String? = null,
) : BaseResponseDto()
