/*
 * Holds the JSON metadata for one video: counts, text, author, tagged users, hashtags, like state
 * and optional product data. Gson fills each field by its serialized name, and parses the nested
 * UserInfo, HashtagInfo and Product values by the same rules.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Only shoppable and products are declared nullable, and they default to null when the object is
 * built in code; every other field has a non-null Kotlin type.
 */
@Keep
data class MetakeyData(
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("topicId")
    val topicId: String,
    @SerializedName("user")
    val user: UserInfo,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("videoId")
    val videoId: String,
    @SerializedName("viewsCount")
    val viewsCount: Int,
    @SerializedName("taggedUsers")
    val taggedUsers: List<UserInfo>,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>,
    @SerializedName("hashtags")
    val hashtags: List<HashtagInfo>,
    @SerializedName("status")
    val status: String,
    @SerializedName("isVideoLike")
    val isVideoLike: Boolean,
    @SerializedName("shoppable")
    val shoppable: Boolean? = null,
    @SerializedName("products")
    val products: List<Product>? = null,
)
