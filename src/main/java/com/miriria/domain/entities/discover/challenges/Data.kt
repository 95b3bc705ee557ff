/*
 * Holds one challenge entry: its images, hashtag id, title, video count and video list.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep

@Keep
data class Data(
    val backgroundImage: String,
    val bannerImage: String,
    val hashtagId: String,
    val image: String,
    val title: String,
    val videoCount: Int,
    val videos: List<Video>
)
