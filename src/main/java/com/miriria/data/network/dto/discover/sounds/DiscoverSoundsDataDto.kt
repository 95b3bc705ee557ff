package com.miriria.data.network.dto.discover.sounds

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v2/sound/list.
 */
@Keep
class DiscoverSoundsDataDto(
    @SerializedName("result") val data: List<DiscoverSoundsItemDto> = emptyList(),
) : BaseResponseDto()
