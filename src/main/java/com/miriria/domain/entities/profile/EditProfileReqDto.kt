package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only profileImageUrl and metaKeys are nullable; metaKeys defaults to null when omitted.
 */
@Keep
data class EditProfileReqDto(
    @c_2("description")
    val description: String,
    @c_2("fullName")
    val fullName: String,
    @c_2("profileImageUrl")
    val profileImageUrl: String?,
    @c_2("userName")
    val userName: String,
    @c_2("metaKeys")
    val metaKeys: String? = null
)
