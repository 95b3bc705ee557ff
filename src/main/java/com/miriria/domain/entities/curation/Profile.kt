/*
 * Holds one user profile's display fields and counts as an immutable value.
 */
package com.miriria.domain.entities.curation

import androidx.annotation.Keep

@Keep
data class Profile(
    val id: String,
    val description: String,
    val followersCount: Int,
    val bannerUrl: String,
    val profileImageUrl: String,
    val userId: String,
    val userName: String,
    val fullName: String,
    val videoCount: Int,
    val verified: Boolean
)
