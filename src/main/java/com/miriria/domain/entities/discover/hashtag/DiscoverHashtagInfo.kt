/*
 * Wraps a list of hashtag items in a response that extends BaseResponse.
 */
package com.miriria.domain.entities.discover.hashtag

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DiscoverHashtagInfo(
    val data: List<DiscoverHashtagItemInfo>,
) : BaseResponse()
