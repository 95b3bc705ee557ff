package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so an instance can be built from a partial payload.
 */
@Keep
data class UserDto(@field:c_2("email") val email: String? = null,
                   @field:c_2("fullName") val fullName: String? = null,
                   @field:c_2("profileImageUrl") val profileImageUrl: String? = null,
                   @field:c_2("userId") val userId: String? = null,
                   @field:c_2("userName") val userName: String? = null,
                   @field:c_2("followersCount") val followersCount: Int? = null,
                   @field:c_2("verified") val verified: Boolean? = null,)
