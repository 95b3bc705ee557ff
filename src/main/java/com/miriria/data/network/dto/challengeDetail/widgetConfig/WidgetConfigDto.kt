/*
 * Wraps the widget configuration response, pairing status fields with the details payload.
 */
package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key "result" onto data, and a missing key leaves it null.
 */
@Keep
data class WidgetConfigDto(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("status")
    val status: String?,

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("result")
    val data: WidgetConfigDetailsDto?
)
