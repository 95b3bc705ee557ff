/*
 * Extends BaseResponse with a single non-null MetaIdsInfo payload named data.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class MetaIds(
    val data: MetaIdsInfo
) : BaseResponse()
