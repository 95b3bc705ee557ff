/*
 * Gson model of a hashtag, holding its id, title and isChallenge value.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * isChallenge stays the raw JSON integer and is not converted to a Boolean here.
 */
@Keep
data class ChallengeDetailHashtagDto(
    @JsonName("hashtagId")
    val hashtagId: String? = null,
    @JsonName("isChallenge")
    val isChallenge: Int? = null,
    @JsonName("title")
    val title: String? = null
)
