/*
 * Summary fields of one hashtag, without the status, description or creator that the detail data
 * holds.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep

@Keep
data class HashtagRecentData(
    val videoCount: Int,
    val image: String,
    val bannerImage: String,
    val hashtagId: String,
    val backgroundImage: String,
    val title: String,
    val id: String
)
