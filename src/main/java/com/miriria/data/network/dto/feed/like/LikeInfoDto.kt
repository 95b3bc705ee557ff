package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import gs.c_2

/**
 * A null likeCount means no count was given, which is not zero.
 */
@Keep
data class LikeInfoDto(
    @c_2("likeCount")
    val likeCount: Int? = null,
)
