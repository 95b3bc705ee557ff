/*
 * Holds one video post's details: URLs, author, tagged users, hashtags, comments and products,
 * with the comment count, like count, like flag, products and content fields declared var so they
 * can change in place.
 */
package com.miriria.domain.entities.feed.detail

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.comment.CommentInfo

/**
 * Keep stops code shrinking from removing or renaming the class and its fields; equals and
 * hashCode include the var fields, so changing them changes equality.
 */
@Keep
data class VideoDetailInfo(
    var commentCount: Int,
    val description: String,
    var likeCount: Int,
    val s3Url: String,
    val thumbnailUrl: String,
    val title: String,
    val topicId: String,
    val user: UserInfo,
    val userId: String,
    val videoId: String,
    val viewsCount: Int,
    val taggedUsers: List<UserInfo>,
    val hashtagTitles: List<String> = listOf(),
    val hashtags: List<HashtagInfo> = listOf(),
    val posts: List<CommentInfo>,
    val status: String,
    var isVideoLike: Boolean,
    var products: List<Product> = listOf(),
    var shoppable: Boolean = false,
    var contentUrls: List<ContentUrl> = listOf(),
    val videoUrls:List<String> = listOf(),
    var contentType:String = ""
)
