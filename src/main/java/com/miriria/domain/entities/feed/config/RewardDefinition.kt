/*
 * A reward rule for an event and user type, holding current and previous event counts and points;
 * every field must be given.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class RewardDefinition(
    val event: String,
    val userType: String,
    val eventCount: Int,
    val pointsEarned: Int,
    val prevEventCount: Int,
    val prevPointsEarned: Int
)
