/*
 * Gson fills the challenge id and ranked VideoInfo list by JSON key; both are nullable, so callers
 * must handle either being absent.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.VideoInfo
import com.google.gson.annotations.SerializedName as FieldName

@Keep
data class LeaderboardResult(
    @field:FieldName("challengeId")
    val challengeId: String?=null,
    @field:FieldName("rankings")
    val rankings: List<VideoInfo>? = null,
)
