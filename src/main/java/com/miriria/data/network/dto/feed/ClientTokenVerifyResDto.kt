package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/client/signin.
 */
@Keep
class ClientTokenVerifyResDto(
    @SerializedName("result") val data: ClientTokenVerifyDataDto? = null,
) : BaseResponseDto()
