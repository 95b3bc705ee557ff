package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One video in a category rail. Counts and updatedTimestamp default to 0 but stay nullable, so
 * readers still need a null check; follow alone is non-null, defaulting to false. Both id and
 * videoId are kept separately.
 */
@Keep
data class AllCategoriesRailItemDto(
    @field:c_2("soundId")
    val soundId: String? = null,

    @field:c_2("soundUrl")
    val soundUrl: String? = null,

    @field:c_2("type")
    val type: String? = null,

    @field:c_2("follow")
    val follow: Boolean = false,

    @field:c_2("viewsCount")
    val viewsCount: Int? = 0,

    @field:c_2("commentCount")
    val commentCount: Int? = 0,

    @field:c_2("likeCount")
    val likeCount: Int? = 0,

    @field:c_2("categoryName")
    val categoryName: String? = null,

    @field:c_2("description")
    val description: String? = null,

    @field:c_2("thumbnailUrl")
    val thumbnailUrl: String? = null,

    @field:c_2("title")
    val title: String? = null,

    @field:c_2("s3Url")
    val s3Url: String? = null,

    @field:c_2("id")
    val id: String? = null,

    @field:c_2("videoId")
    val videoId: String? = null,

    @field:c_2("userId")
    val userId: String? = null,

    @field:c_2("categoryId")
    val categoryId: String? = null,

    @field:c_2("updatedAt")
    val updatedAt: String? = null,

    @field:c_2("createdAt")
    val createdAt: String? = null,

    @field:c_2("updatedTimestamp")
    val updatedTimestamp: Long? = 0L,

    @field:c_2("videoUrls")
    val videoUrls: List<String>? = null,
)
