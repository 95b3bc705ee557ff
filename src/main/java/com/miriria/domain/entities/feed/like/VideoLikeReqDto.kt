package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so callers may omit any of them.
 */
@Keep
data class VideoLikeReqDto(
    @field:c_2("status") val status: Boolean? = null,
    @field:c_2("videoId") val videoId: String? = null,
    @field:c_2("userId") val userId: String? = null
)
