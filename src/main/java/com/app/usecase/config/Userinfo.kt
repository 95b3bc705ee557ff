/*
 * Describes a user profile read from JSON with Gson; id, names, email and image URL are required
 * strings, while creator and verified are nullable flags defaulting to false.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Userinfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String,
    @SerializedName("creator")
    val creator: Boolean? = false,
    @SerializedName("verified")
    val verified: Boolean? = false
)
