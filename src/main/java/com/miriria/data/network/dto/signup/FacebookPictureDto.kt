/*
 * Wraps the picture payload under a data key, matching FacebookDto.picture.
 */
package com.miriria.data.network.dto.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class FacebookPictureDto(
    @JsonKey("data") val data: FacebookPictureDataDto? = null
)
