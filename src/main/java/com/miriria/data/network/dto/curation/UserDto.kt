/*
 * Holds a user record parsed by Gson, with email, names, profile image URL, follower count and
 * verified flag, each optional and null when its key is absent.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, where Gson reads it, and Keep
 * keeps those fields from being renamed.
 */
@Keep
data class UserDto(@field:SerializedName("email") val email: String? = null,
                   @field:SerializedName("fullName") val fullName: String? = null,
                   @field:SerializedName("profileImageUrl") val profileImageUrl: String? = null,
                   @field:SerializedName("userId") val userId: String? = null,
                   @field:SerializedName("userName") val userName: String? = null,
                   @field:SerializedName("followersCount") val followersCount: Int? = null,
                   @field:SerializedName("verified") val verified: Boolean? = null,)
