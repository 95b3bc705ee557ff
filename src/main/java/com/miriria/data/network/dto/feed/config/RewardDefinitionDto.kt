/*
 * Describes one reward rule parsed from JSON: an event, its type and user type, an event count
 * with its points, the previous count and points, and an isActiv flag.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every number is Int?, null when its key is missing.
 */
@Keep
data class RewardDefinitionDto(
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("eventCount")
    val eventCount: Int? = null,
    @SerializedName("pointsEarned")//Points earned for an eventCount
    val pointsEarned: Int? = null,
    @SerializedName("prevEventCount")
    val prevEventCount: Int? = null,
    @SerializedName("prevPointsEarned")
    val prevPointsEarned: Int? = null,
    @SerializedName("isActiv")//Active state of entry
    val isActiv: Boolean? = null
)
