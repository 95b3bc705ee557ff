/*
 * Response wrapper extending BaseResponseDto; its "result" object maps to ProfileImageUrl, which
 * carries a single imageUrl string.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class EditProfileImageResDto(
    @SerializedName("result") val imageUrlDataDto: ProfileImageUrl? = null
): BaseResponseDto()
