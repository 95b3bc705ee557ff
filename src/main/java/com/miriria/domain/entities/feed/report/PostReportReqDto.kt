/*
 * Report body for an asset; Gson serializes every field under its named key, including the private
 * actingUserId.
 */
package com.miriria.domain.entities.feed.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostReportReqDto(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("actingUserId")
    private val actingUserId: String,
    @SerializedName("assetId")
    val assetId: String,
    @SerializedName("reason")
    val reason: String
)
