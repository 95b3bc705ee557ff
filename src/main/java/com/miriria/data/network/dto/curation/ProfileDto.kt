package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both counts are nullable with a null default, so a missing count is null rather than zero.
 * Callers must choose their own fallback.
 */
@Keep
data class ProfileDto(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("followersCount") val followersCount: Int? = null,
    @field:c_2("bannerUrl") val bannerUrl: String? = null,
    @field:c_2("profileImageUrl") val profileImageUrl: String? = null,
    @field:c_2("userId") val userId: String? = null,
    @field:c_2("userName") val userName: String? = null,
    @field:c_2("fullName") val fullName: String? = null,
    @field:c_2("videoCount") val videoCount: Int? = null,
    @field:c_2("verified") val verified: Boolean? = null
)
