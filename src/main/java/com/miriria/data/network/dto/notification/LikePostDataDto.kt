/*
 * Holds the optional like count returned in a like reply's data object.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikePostDataDto(
    @SerializedName("likeCount")
    val likeCount: Int? = null
)
