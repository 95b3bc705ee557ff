/*
 * Wraps the list of sound items in a response extending BaseResponse.
 */
package com.miriria.domain.entities.discover.sounds

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DiscoverSoundsData(
    val data: List<DiscoverSoundsItem>
) : BaseResponse()
