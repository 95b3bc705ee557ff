/*
 * Holds one video record read from JSON, with each property bound to a JSON key through
 * @SerializedName; nested hashtags, the owner and tagged users map into HashtagDto, UserDto and
 * TaggedUserDto. Every constructor parameter has a default, so on the JVM Kotlin also generates a
 * no-argument constructor, and Gson can build the object and leave any key the response omits at
 * null, zero or an empty list. Dates such as createdAt and topicCreatedAt and the duration stay
 * unparsed strings, while updatedTimestamp and moderationJobTimestamp arrive as Long numbers. No
 * value is checked or converted here.
 */
package com.miriria.data.network.dto.discover.challenges

import com.miriria.data.network.dto.curation.HashtagDto

import com.miriria.data.network.dto.curation.UserDto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoDto(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("categoryId")
    val categoryId: String? = null,

    @SerializedName("categoryName")
    val categoryName: String? = null,

    @SerializedName("commentCount")
    val commentCount: Int = 0,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String> = emptyList(),

    @SerializedName("hashtags")
    val hashtags: List<HashtagDto> = emptyList(),

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("likeCount")
    val likeCount: Int = 0,

    @SerializedName("mannualModerationStatus")
    val mannualModerationStatus: String? = null,

    @SerializedName("moderationJobId")
    val moderationJobId: Int = 0,

    @SerializedName("moderationJobTimestamp")
    val moderationJobTimestamp: Long = 0L,

    @SerializedName("s3Url")
    val s3Url: String? = null,

    @SerializedName("soundUrl")
    val soundUrl: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("taggedUsers")
    val taggedUsers: List<TaggedUserDto> = emptyList(),

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,

    @SerializedName("thumbnailUrls")
    val thumbnailUrls: List<String> = emptyList(),

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("topicCreatedAt")
    val topicCreatedAt: String? = null,

    @SerializedName("topicId")
    val topicId: String? = null,

    @SerializedName("transcodingJobId")
    val transcodingJobId: String? = null,

    @SerializedName("transcodingStatus")
    val transcodingStatus: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("updatedTimestamp")
    val updatedTimestamp: Long = 0L,

    @SerializedName("user")
    val user: UserDto? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("videoId")
    val videoId: String? = null,

    @SerializedName("videoOwnerName")
    val videoOwnerName: String? = null,

    @SerializedName("videoUrls")
    val videoUrls: List<String> = emptyList(),

    @SerializedName("viewsCount")
    val viewsCount: Int = 0,

    @SerializedName("visibility")
    val visibility: String? = null,

    @SerializedName("width")
    val width: Int = 0
)
