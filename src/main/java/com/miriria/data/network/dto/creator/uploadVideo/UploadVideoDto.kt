package com.miriria.data.network.dto.creator.uploadVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so Kotlin also generates a no-argument constructor and any field may
 * be absent.
 */
@Keep
data class UploadVideoDto(
    @c_2("userId") val userId: String? = null,
    @c_2("s3Url") val s3Url: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("videoCoverImage") val videoCoverImage: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("type") val type: String? = null,
    @c_2("categoryId") val categoryId: String? = null,
    @c_2("categoryName") val categoryName: String? = null,
    @c_2("follow") val follow: Boolean? = null
)
