/*
 * A page of Stickers with page, perPage and total counts, extending BaseResponse; stickers
 * defaults to empty and comes before total, unlike CategoryList.
 */
package com.miriria.domain.entities.creator.clipart

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class StickersList(
    val page: Int,
    val perPage: Int,
    val stickers: List<Stickers> = listOf(),
    val total: Int
):BaseResponse()
