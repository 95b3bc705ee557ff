package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The first five fields are required; creator and verified are nullable, defaulting to false.
 */
@Keep
data class Userinfo(
    @c_2("userId")
    val userId: String,
    @c_2("fullName")
    val fullName: String,
    @c_2("userName")
    val userName: String,
    @c_2("email")
    val email: String,
    @c_2("profileImageUrl")
    val profileImageUrl: String,
    @c_2("creator")
    val creator: Boolean? = false,
    @c_2("verified")
    val verified: Boolean? = false
)
