/*
 * Wraps an EditCommentDto read from the "result" key, with the base response fields inherited.
 */
package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class EditCommentResDto(
    @SerializedName("result") val editCommentDto: EditCommentDto? = null
): BaseResponseDto()
