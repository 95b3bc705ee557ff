/*
 * Detail fields of a single hashtag, as its own type.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep

/**
 * isChallenge is held as an Int, not a Boolean, and id and hashtagId are separate fields.
 */
@Keep
data class HashtagDetailsData(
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
    val isChallenge: Int
)
