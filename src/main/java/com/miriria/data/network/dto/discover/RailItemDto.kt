package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.curation.ContentUrlDto
import com.miriria.data.network.dto.curation.HashtagDto
import com.miriria.data.network.dto.curation.UserDto
import com.miriria.data.network.dto.feed.ProductDto

/**
 * One item of a discover rail (video, profile or category), as DiscoverMapper reads it.
 */
@Keep
data class RailItemDto(
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("followersCount") val followersCount: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("user") val user: UserDto? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("isLike") val isLike: Boolean = false,
    @SerializedName("follow") val follow: Boolean = false,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("viewsCount") val viewsCount: Int = 0,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("soundId") val soundId: String? = null,
    @SerializedName("soundUrl") val soundUrl: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("videoId") val videoId: String? = null,
    @SerializedName("topicId") val topicId: String? = null,
    @SerializedName("taggedUsers") val taggedUsers: List<UserDto>? = null,
    @SerializedName("hashtagTitles") val hashtagTitles: List<String>? = null,
    @SerializedName("hashtags") val hashtags: List<HashtagDto>? = null,
    @SerializedName("contentUrls") val contentUrlDto: List<ContentUrlDto>? = null,
    @SerializedName("products") val productDto: List<ProductDto>? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("shoppable") val shoppable: Boolean? = null,
)
