/*
 * A plain class, not a data class, so two instances compare by identity.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep

@Keep
class LeaderboardUserInfo(val fullName: String, val profileImageUrl: String)
