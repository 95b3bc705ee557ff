/*
 * Groups two nullable enable flags, a ChallengeInfo and two LocalizedResponse titles. Every
 * property defaults to null, so any of them may be left out.
 */
package com.miriria.domain.entities.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.LocalizedResponse

@Keep
data class WidgetConfigDetails(
    var widgetEnabled: Boolean? = null,
    var creatorEnabled: Boolean? = null,
    var challengeInfo: ChallengeInfo? = null,
    var widgetTitle: LocalizedResponse? = null,
    var creatorTitle: LocalizedResponse? = null

)
