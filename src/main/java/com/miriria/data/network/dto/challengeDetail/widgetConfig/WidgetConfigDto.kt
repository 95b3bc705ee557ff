package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The payload arrives under "result" but is read as data; status and data need explicit arguments.
 */
@Keep
data class WidgetConfigDto(
    @c_2("success")
    var success: Boolean? = null,
    @c_2("status")
    val status: String?,

    @c_2("statusCode")
    var statusCode: Int? = null,

    @c_2("statusMessage")
    var statusMessage: String? = null,

    @c_2("result")
    val data: WidgetConfigDetailsDto?
)
