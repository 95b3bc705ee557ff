/*
 * Describes one hashtag entry in discover results, with its images, video count, creator,
 * timestamps and start and end dates.
 */
package com.miriria.domain.entities.discover.allVideo

import androidx.annotation.Keep

/**
 * Dates and timestamps are held as plain strings and isChallenge as an Int, so any parsing or
 * comparison is left to callers.
 */
@Keep
data class HashtagItem(
    val status: String,
    val videoCount: Int,
    val createdBy: String,
    val backgroundImage: String,
    val bannerImage: String,
    val image: String,
    val description: String,
    val title: String,
    val id: String,
    val hashtagId: String,
    val createdAt: String,
    val updatedAt: String,
    val createdTimestamp: String,
    val updatedTimestamp: String,
    val isChallenge: Int,
    val startDate: String,
    val endDate: String
)
