/*
 * A page of CommentInfo results in listVideo with page, perPage, total and commentCount, built on
 * BaseResponse.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class Comments(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listVideo: List<CommentInfo>,
    val commentCount: Int
) : BaseResponse()
