package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * params defaults to an empty map, so eventName alone is enough.
 */
@Keep
data class AnalyticsEventsDto(
    @c_2("eventName")
    val eventName: String,

    @c_2("data")
    val params: Map<String, Any> = mutableMapOf()
)
