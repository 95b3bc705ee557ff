package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.LocalizedResDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * challengeInfo has no default, so it must always be passed, even as null; every other field
 * defaults to null.
 */
@Keep
data class WidgetConfigDetailsDto(
    @c_2("widgetEnabled")
    var widgetEnabled: Boolean? = null,

    @c_2("creatorEnabled")
    var creatorEnabled: Boolean? = null,

    @c_2("challengeInfo")
    var challengeInfo: ChallengeInfoDto?,

    @c_2("widgetTitle")
    val widgetTitle: LocalizedResDto? = null,
    @c_2("creatorTitle")
    val creatorTitle: LocalizedResDto? = null
)
