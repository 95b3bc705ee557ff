/*
 * Holds the innermost picture object; Gson reads height and width as strings rather than numbers,
 * next to the image URL.
 */
package com.miriria.data.network.dto.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * isSilhouette defaults to false.
 */
@Keep
data class FacebookPictureDataDto(
    @JsonKey("height") val height: String? = null,
    @JsonKey("is_silhouette") val isSilhouette: Boolean? = false,
    @JsonKey("url") val url: String? = null,
    @JsonKey("width") val width: String? = null
)
