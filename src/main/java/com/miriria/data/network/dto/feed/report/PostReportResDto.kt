/*
 * Holds the user, acting user, asset and reason strings returned for a report, and any absent key
 * stays null.
 */
package com.miriria.data.network.dto.feed.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostReportResDto(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("actingUserId") val actingUserId: String? = null,
    @SerializedName("assetId") val assetId: String? = null,
    @SerializedName("reason") val reason: String? = null
)
