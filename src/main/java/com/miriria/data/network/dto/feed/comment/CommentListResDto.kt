/*
 * Holds a paged comment list parsed by Gson; every field is nullable, so a missing key stays null.
 */
package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * This key is capitalized as "CommentCount", unlike the other keys.
 */
@Keep
data class CommentListResDto (
    @SerializedName("result") val comments: List<CommentInfoDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("CommentCount") val commentCount: Int? = null,
) : BaseResponseDto()
