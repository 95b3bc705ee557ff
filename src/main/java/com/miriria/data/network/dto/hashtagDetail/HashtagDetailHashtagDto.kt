/*
 * Carries one hashtag's server fields. isChallenge arrives as a number rather than a boolean, and
 * title and videoCount have no defaults, so Kotlin callers must pass them.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashtagDetailHashtagDto(
    @SerializedName("hashtagId")
    val hashtagId: String? = null,
    @SerializedName("isChallenge")
    val isChallenge : Int? = null,
    @SerializedName("title")
    val title: String?,
    @SerializedName("videoCount")
    val videoCount: Int?
)
