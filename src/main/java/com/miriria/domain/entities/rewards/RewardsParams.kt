/*
 * Carries a limit and an offset for requesting one page of rewards results.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep

@Keep
data class RewardsParams(
    val limit: Int,
    val offset: Int
)
