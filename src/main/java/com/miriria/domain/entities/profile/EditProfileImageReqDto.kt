package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * baseString64 defaults to null, so an instance can be built without arguments.
 */
@Keep
data class EditProfileImageReqDto(
    @c_2("baseString64")
    val baseString64: String? = null
)
