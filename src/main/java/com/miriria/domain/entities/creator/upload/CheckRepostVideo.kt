/*
 * Wraps the repost check result from CheckRepostVideoInfo in the shared BaseResponse type.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class CheckRepostVideo(
    val checkRepostVideoInfo: CheckRepostVideoInfo
) : BaseResponse()
