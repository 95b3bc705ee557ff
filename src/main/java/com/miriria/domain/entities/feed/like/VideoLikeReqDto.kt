/*
 * Like-request body whose JSON keys are fixed by SerializedName, not by property names.
 */
package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers may omit any.
 */
@Keep
data class VideoLikeReqDto(
    @field:SerializedName("status") val status: Boolean? = null,
    @field:SerializedName("videoId") val videoId: String? = null,
    @field:SerializedName("userId") val userId: String? = null
)
