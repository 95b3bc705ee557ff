/*
 * Wraps an AboutUsUrl in a response type that extends BaseResponse.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class AboutUsDetails(var aboutUsUrl: AboutUsUrl) : BaseResponse()
