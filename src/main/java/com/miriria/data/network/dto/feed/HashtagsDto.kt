/*
 * Holds one hashtag entry parsed by Gson from JSON; every field is nullable and stays null when
 * its key is absent.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashtagsDto(
    @SerializedName("hashtagId")
    val hashtagId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isChallenge")
    val isChallenge: Int? = null,
    @SerializedName("videoCount")
    val videoCount: Int? = null,
)
