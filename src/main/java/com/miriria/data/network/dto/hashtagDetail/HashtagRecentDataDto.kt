/*
 * Short hashtag summary bound by Gson: counts, images, title and ids, with absent keys left null.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Here "_id" keeps its underscore as the property name.
 */
@Keep
data class HashtagRecentDataDto(
    @SerializedName("videoCount") val videoCount: Int? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("bannerImage") val bannerImage: String? = null,
    @SerializedName("hashtagId") val hashtagId: String? = null,
    @SerializedName("backgroundImage") val backgroundImage: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("_id") val _id: String? = null
)
