/*
 * Holds one feed video entry as read from JSON: each property takes its value from the key named
 * in its @SerializedName, so the Kotlin names can change while the keys must keep matching the
 * payload.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.HashtagInfo
import com.google.gson.annotations.SerializedName

@Keep
data class Metakeys(
    @SerializedName("_id")
    val id: String,

    @SerializedName("user")
    val user: UserDto,

    @SerializedName("videoId")
    val videoId: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("s3Url")
    val s3Url: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("soundUrl")
    val soundUrl: String,

    @SerializedName("categoryName")
    val categoryName: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("categoryId")
    val categoryId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("viewsCount")
    val viewsCount: Int,

    @SerializedName("commentCount")
    val commentCount: Int,

    @SerializedName("likeCount")
    val likeCount: Int,

    @SerializedName("shareCount")
    val shareCount: Int,

    @SerializedName("visibility")
    val visibility: String,

    @SerializedName("contributors")
    val contributors: List<String>,

    @SerializedName("characters")
    val characters: List<String>,

    @SerializedName("hashtags")
    val hashtags: List<HashtagInfo>
)
