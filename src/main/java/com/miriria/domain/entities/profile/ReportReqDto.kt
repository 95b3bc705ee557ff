package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * assetId and postId default to empty and are var, so either can be set later.
 */
@Keep
data class ReportReqDto(
    @c_2("userId") val userId: String,
    @c_2("actingUserId") val actingUserId: String,
    @c_2("assetId") var assetId: String = "",
    @c_2("reason") val reason: String,
    @c_2("event") val event: String,
    @c_2("type") val type: String,
    @c_2("postId") var postId: String = ""
)
