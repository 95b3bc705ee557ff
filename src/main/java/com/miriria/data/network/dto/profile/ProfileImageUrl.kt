/*
 * Single nullable field read from the JSON key "imageUrl".
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileImageUrl(
    @SerializedName("imageUrl") val imageUrl: String? = null
)
