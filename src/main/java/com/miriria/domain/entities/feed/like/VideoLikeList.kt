/*
 * Lists video id strings and inherits its remaining fields from BaseResponse.
 */
package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class VideoLikeList(
    val videosId: List<String>
) : BaseResponse()
