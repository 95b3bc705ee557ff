/*
 * Holds the optional "hashtag" object from a hashtag detail result; it is null when that key is
 * absent.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashtagDetailDataDto(
    @SerializedName("hashtag")
    val hashtag: HashtagDetailsDataDto? = null
)
