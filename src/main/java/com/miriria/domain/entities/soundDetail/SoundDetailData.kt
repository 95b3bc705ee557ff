/*
 * Wraps one sound's detail record in the shared base response type.
 */
package com.miriria.domain.entities.soundDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class SoundDetailData(
    val data: SoundDetailItem
) : BaseResponse()
