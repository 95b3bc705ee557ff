/*
 * Pages MusicInfo items with page, perPage and total counts; listMusic defaults to empty when not
 * passed.
 */
package com.miriria.domain.entities.creator.music

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class MusicList(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listMusic: List<MusicInfo> = emptyList()
): BaseResponse()
