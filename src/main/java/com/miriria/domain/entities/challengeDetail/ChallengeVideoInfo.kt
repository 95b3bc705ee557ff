/*
 * Holds one challenge video's details; likeCount, contentUrl and contentType can be reassigned
 * after construction, and the last three fields default to empty.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.ContentUrl

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ChallengeVideoInfo(
    val description: String,
    var likeCount: Int,
    val status: String,
    val thumbnailUrl: String,
    val videoId: String,
    val userId: String,
    var contentUrl: List<ContentUrl> = listOf(),
    var contentType: String = "",
    val videoUrls: List<String> = listOf()
)
