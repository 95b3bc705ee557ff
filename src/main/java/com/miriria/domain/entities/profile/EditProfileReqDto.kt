/*
 * Profile edit payload, with each field serialized by Gson under its own name.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only profileImageUrl and metaKeys may be null, and metaKeys defaults to null when omitted.
 */
@Keep
data class EditProfileReqDto(
    @SerializedName("description")
    val description: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String?,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("metaKeys")
    val metaKeys: String? = null
)
