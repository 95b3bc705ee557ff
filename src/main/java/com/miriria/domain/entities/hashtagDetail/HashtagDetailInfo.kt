/*
 * Top-level hashtag detail response: a BaseResponse that carries the nested detail data.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class HashtagDetailInfo(val data: HashtagDetailDataInfo) : BaseResponse()
