package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null likeCount means no count was given, which is not zero.
 */
@Keep
data class LikeInfoDto(
    @c_2("likeCount")
    val likeCount: Int? = null,
)
