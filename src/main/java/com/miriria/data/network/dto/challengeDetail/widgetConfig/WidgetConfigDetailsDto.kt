/*
 * Holds the result payload of a widget configuration response, with enable flags, nested challenge
 * info and localized widget and creator titles.
 */
package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.LocalizedResDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from its serialized key; challengeInfo has no default, so code building
 * this directly must pass it.
 */
@Keep
data class WidgetConfigDetailsDto(
    @SerializedName("widgetEnabled")
    var widgetEnabled: Boolean? = null,

    @SerializedName("creatorEnabled")
    var creatorEnabled: Boolean? = null,

    @SerializedName("challengeInfo")
    var challengeInfo: ChallengeInfoDto?,

    @SerializedName("widgetTitle")
    val widgetTitle: LocalizedResDto? = null,
    @SerializedName("creatorTitle")
    val creatorTitle: LocalizedResDto? = null
)
