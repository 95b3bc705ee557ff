/*
 * Carries a single String as the result payload of a BaseResponse.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class LeaderboardRulesData(val result: String) : BaseResponse()
