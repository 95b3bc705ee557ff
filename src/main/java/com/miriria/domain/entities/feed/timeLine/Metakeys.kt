package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.HashtagInfo
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Metakeys(
    @c_2("_id")
    val id: String,

    @c_2("user")
    val user: UserDto,

    @c_2("videoId")
    val videoId: String,

    @c_2("title")
    val title: String,

    @c_2("s3Url")
    val s3Url: String,

    @c_2("description")
    val description: String,

    @c_2("soundUrl")
    val soundUrl: String,

    @c_2("categoryName")
    val categoryName: String,

    @c_2("userId")
    val userId: String,

    @c_2("categoryId")
    val categoryId: String,

    @c_2("status")
    val status: String,

    @c_2("type")
    val type: String,

    @c_2("viewsCount")
    val viewsCount: Int,

    @c_2("commentCount")
    val commentCount: Int,

    @c_2("likeCount")
    val likeCount: Int,

    @c_2("shareCount")
    val shareCount: Int,

    @c_2("visibility")
    val visibility: String,

    @c_2("contributors")
    val contributors: List<String>,

    @c_2("characters")
    val characters: List<String>,

    @c_2("hashtags")
    val hashtags: List<HashtagInfo>
)
