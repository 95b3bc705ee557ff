/*
 * Maps a paged video response, with the videos nested under "result" and page, perPage and total
 * read as top-level numbers.
 */
package com.miriria.data.network.dto.feed.meta

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class MetaVideoDto(

    @SerializedName("result") val result: DataDto ? = null,
    @SerializedName("page") val page : Int? = null,
    @SerializedName("perPage") val perPage : Int? = null,
    @SerializedName("total") val total : Int? = null,

): BaseResponseDto()
