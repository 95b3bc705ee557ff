/*
 * Declares the suspending leaderboard calls, each keyed by a campaign id and wrapping its data in
 * Result2. The rank and list calls take nullable account and subaccount ids, and
 * getLeaderboardInString returns the leaderboard as a String instead of a LeaderBoardList.
 */
package app.dep

import app.result.Result2
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardMyRankData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData

/**
 * The leaderboard data source, as app.leaderboard.LeaderboardRepoImp implements it.
 */
interface LeaderboardRepo {
    suspend fun getLeaderboardRules(campaignId: String, rulesId: String): Result2<LeaderboardRulesData>
    suspend fun getMyRank(campaignId: String, Accountid: Long?, subaccountid: Long?): Result2<LeaderboardMyRankData>
    suspend fun getLeaderboardInString(campaignId: String, Accountid: Long?, subaccountid: Long?): Result2<String>
    suspend fun getLeaderboard(campaignId: String, Accountid: Long?, subaccountid: Long?): Result2<LeaderBoardList>
}
