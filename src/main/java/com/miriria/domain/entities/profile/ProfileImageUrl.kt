/*
 * Wraps the single non-null image URL nested in EditProfileImage.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class ProfileImageUrl(
    val imageUrl: String
)
