package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property miriRiaReward maps to the JSON key "miririaReward". Renaming the property must
 * leave the annotation's spelling unchanged.
 */
@Keep
data class LeaderboardConfigDto(
    @SerializedName("rankEvent")
    var rankEvent: String?,

    @SerializedName("rewardToggle")
    var rewardToggle: String?,

    @SerializedName("winnerAnnouncement")
    var winnerAnnouncement: String?,

    @SerializedName("miririaReward")
    var miriRiaReward: Boolean?,
)
