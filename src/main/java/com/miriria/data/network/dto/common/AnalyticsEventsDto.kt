/*
 * Carries one analytics event: a name and a parameter map serialized under the JSON key "data".
 */
package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnalyticsEventsDto(
    @SerializedName("eventName")
    val eventName: String,

    @SerializedName("data")
    val params: Map<String, Any> = mutableMapOf()
)
