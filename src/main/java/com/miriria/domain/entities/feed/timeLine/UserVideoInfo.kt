/*
 * Holds one video item's ids, text, media links, engagement counts and like state in a single
 * value object that can be passed around through Java serialization.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Counts and isVideoLike are var fields that can change in place; because data-class equality and
 * hashCode cover them, changing one also changes hashCode.
 */
@Keep
data class UserVideoInfo(
    var topicId: String,
    var userId: String,
    var hashtags: List<String>,
    var description: String,
    var thumbnailUrl: String,
    var name: String,
    var videoId: String,
    val fullTitle: String,
    val shortTitle: String,
    val deeplinkUrl: String,
    var commentCount: Long,
    var viewsCount: Long,
    var likeCount: Long,
    var shareCount: Long,
    val mpd: String,
    val m3u8: String,
    var isVideoLike: Boolean,
    val imageUri: String,
    val mediaType: String,
    val mediaSubType: String,
    val sbu: String,
    val contentSubject: String,
    val fullSynopsis: String,
    val genres: List<String>,
    val contributors: List<String>,
    val characters: List<String>

) : Serializable {}
