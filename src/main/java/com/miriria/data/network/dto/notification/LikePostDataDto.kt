package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * likeCount is nullable, so a missing count stays null rather than becoming zero.
 */
@Keep
data class LikePostDataDto(
    @c_2("likeCount")
    val likeCount: Int? = null
)
