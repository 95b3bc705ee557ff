package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page address (about us, privacy policy, terms).
 */
@Keep
data class UrlResDto(
    @SerializedName("url") val url: String? = null,
)
