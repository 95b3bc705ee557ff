package com.miriria.data.network.dto.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of PUT v1/user/profile/firebaseToken.
 */
@Keep
class FirebaseTokenInfoDto(
    @SerializedName("result") val data: String? = null,
) : BaseResponseDto()
