/*
 * Declares leaderboard queries keyed by an id; three of the four also take a nullable start and
 * end Long as a time window.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardMyRankData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData

interface LeaderboardApi {
    suspend fun getRules(id : String,type: String): Result2<LeaderboardRulesData>

    suspend fun getMyRank(
        id: String,
        start: Long?,
        end: Long?
    ): Result2<LeaderboardMyRankData>

    /**
     * Returns the share text as a plain String, while the other calls return typed data.
     */
    suspend fun getShareText(
        id: String,
        start: Long?,
        end: Long?
    ): Result2<String>

    suspend fun getLeaderboard(
        id: String,
        start: Long?,
        end: Long?
    ): Result2<LeaderBoardList>
}
