/*
 * Response that wraps a single HashtagRecentData summary as a BaseResponse.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class HashtagRecentInfo(val data: HashtagRecentData) : BaseResponse()
