/*
 * One item inside a category rail as Gson decodes it: ids linking it to its category, user, video
 * and sound, plus media URLs, counters, text and timestamps.
 */
package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllCategoriesRailItemDto(
    @field:SerializedName("soundId")
    val soundId: String? = null,

    @field:SerializedName("soundUrl")
    val soundUrl: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("follow")
    val follow: Boolean = false,

    @field:SerializedName("viewsCount")
    val viewsCount: Int? = 0,

    @field:SerializedName("commentCount")
    val commentCount: Int? = 0,

    @field:SerializedName("likeCount")
    val likeCount: Int? = 0,

    @field:SerializedName("categoryName")
    val categoryName: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("s3Url")
    val s3Url: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("videoId")
    val videoId: String? = null,

    @field:SerializedName("userId")
    val userId: String? = null,

    @field:SerializedName("categoryId")
    val categoryId: String? = null,

    @field:SerializedName("updatedAt")
    val updatedAt: String? = null,

    @field:SerializedName("createdAt")
    val createdAt: String? = null,

    @field:SerializedName("updatedTimestamp")
    val updatedTimestamp: Long? = 0L,

    @field:SerializedName("videoUrls")
    val videoUrls: List<String>? = null,
)
