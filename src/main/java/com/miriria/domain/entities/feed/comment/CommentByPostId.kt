/*
 * Extends BaseResponse with an optional success flag and comment pair result.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class CommentByPostId(
    var success: Boolean? = null,
    var result: CommentByIdResult? = null
) : BaseResponse()
