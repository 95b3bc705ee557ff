/*
 * Holds an uploaded video's fields as Gson reads them from JSON keys; each is nullable and
 * defaults to null, so an absent key leaves it null.
 */
package com.miriria.data.network.dto.creator.uploadVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from code shrinking so Gson can still build and fill this class by reflection.
 */
@Keep
data class UploadVideoDto(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("s3Url") val s3Url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("videoCoverImage") val videoCoverImage: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("follow") val follow: Boolean? = null
)
