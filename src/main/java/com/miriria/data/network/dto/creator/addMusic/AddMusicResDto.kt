package com.miriria.data.network.dto.creator.addMusic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/sound/list (sounds to add to a video).
 */
@Keep
class AddMusicResDto(
    @SerializedName("result") val data: List<MusicDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
