/*
 * Holds a report request, and Gson serializes each field under the JSON key given by its
 * SerializedName.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * assetId and postId are mutable and default to empty, so they can be set after construction.
 */
@Keep
data class ReportReqDto(
    @SerializedName("userId") val userId: String,
    @SerializedName("actingUserId") val actingUserId: String,
    @SerializedName("assetId") var assetId: String = "",
    @SerializedName("reason") val reason: String,
    @SerializedName("event") val event: String,
    @SerializedName("type") val type: String,
    @SerializedName("postId") var postId: String = ""
)
