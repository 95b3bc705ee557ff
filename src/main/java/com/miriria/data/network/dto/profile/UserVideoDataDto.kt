package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the user's activity list: the asset and its video.
 */
@Keep
data class UserVideoDataDto(
    @SerializedName("assetId") val assetId: String? = null,
    @SerializedName("metakeys") val metakeys: com.miriria.data.network.dto.feed.VideoDto? = null,
)
