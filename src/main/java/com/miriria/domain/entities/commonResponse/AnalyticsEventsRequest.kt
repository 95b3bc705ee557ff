/*
 * Pairs an event name with parameters, which default to an empty insertion-ordered map.
 */
package com.miriria.domain.entities.commonResponse

import androidx.annotation.Keep

@Keep
data class AnalyticsEventsRequest(
    val eventName: String,
    val params: Map<String, Any> = LinkedHashMap()
)
