/*
 * Holds one user profile as Gson reads it from JSON, mapping "_id" to id; all fields are nullable
 * and default to null.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileDto(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("followersCount") val followersCount: Int? = null,
    @field:SerializedName("bannerUrl") val bannerUrl: String? = null,
    @field:SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("userName") val userName: String? = null,
    @field:SerializedName("fullName") val fullName: String? = null,
    @field:SerializedName("videoCount") val videoCount: Int? = null,
    @field:SerializedName("verified") val verified: Boolean? = null
)
