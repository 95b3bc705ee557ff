/*
 * Payload carrying the image as a string under the key baseString64, left null unless set.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditProfileImageReqDto(
    @SerializedName("baseString64")
    val baseString64: String? = null
)
