package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The stored report.
 */
@Keep
data class ReportDataDto(
    @SerializedName("actingUserId") val actingUserId: String? = null,
    @SerializedName("assetId") val assetId: String? = null,
    @SerializedName("event") val event: String? = null,
    @SerializedName("postId") val postId: String? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("userId") val userId: String? = null,
)
