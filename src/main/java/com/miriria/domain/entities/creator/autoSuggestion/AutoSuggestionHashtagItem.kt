/*
 * Describes one hashtag entry with text, image, count and timing fields.
 */
package com.miriria.domain.entities.creator.autoSuggestion

import androidx.annotation.Keep

/**
 * Dates, timestamps and isChallenge are kept as raw String and Int values with no parsing here.
 */
@Keep
data class AutoSuggestionHashtagItem(
    val status : String,
    val videoCount : Int,
    val createdBy : String,
    val backgroundImage : String,
    val bannerImage : String,
    val image : String,
    val description : String,
    val title : String,
    val id : String,
    val hashtagId : String,
    val createdAt : String,
    val updatedAt : String,
    val createdTimestamp : String,
    val updatedTimestamp : String,
    val isChallenge : Int,
    val startDate : String,
    val endDate : String,
)
