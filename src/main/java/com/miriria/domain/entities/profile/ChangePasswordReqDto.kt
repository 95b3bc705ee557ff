package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both passwords default to null, so either may be left unset.
 */
@Keep
data class ChangePasswordReqDto(
    @c_2("newPassword")
    val newPassword: String? = null,
    @c_2("oldPassword")
    val oldPassword: String? = null
)
