/*
 * Gson request body pairing the old and new password; both default to null when omitted.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordReqDto(
    @SerializedName("newPassword")
    val newPassword: String? = null,
    @SerializedName("oldPassword")
    val oldPassword: String? = null
)
