package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so absent keys leave nulls. isChallenge is an Int, not a Boolean.
 */
@Keep
data class HashtagsDto(
    @c_2("hashtagId")
    val hashtagId: String? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("isChallenge")
    val isChallenge: Int? = null,
    @c_2("videoCount")
    val videoCount: Int? = null,
)
