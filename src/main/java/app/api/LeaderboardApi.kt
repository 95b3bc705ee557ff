/*
 * Declares the Retrofit calls for challenge leaderboards: the board and the caller's rank for a
 * hashtag over an optional date window, a raw variant of the board, and the rules text for a
 * language and hashtag.
 */
package app.api

import com.miriria.data.network.dto.leaderboard.LeaderboardDto
import com.miriria.data.network.dto.leaderboard.LeaderboardMyRankDataDto
import com.miriria.data.network.dto.leaderboard.LeaderboardRulesDataDto
import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LeaderboardApi {

    /**
     * fromDate and toDate are nullable, and Retrofit leaves out a null query value, so
     * getLeaderboard("h", null, null) requests only v2/challenges/leader-board?hashtagId=h.
     */
    @GET("v2/challenges/leader-board")
    suspend fun getLeaderboard(
        @Query("hashtagId") hashtagId: String,
        @Query("fromDate") fromDate: Long?,
        @Query("toDate") toDate: Long?
    ): ApiResult<LeaderboardDto>

    @GET("v2/challenges/leader-board")
    suspend fun getLeaderboardRaw(
        @Query("hashtagId") hashtagId: String,
        @Query("fromDate") fromDate: Long?,
        @Query("toDate") toDate: Long?
    ): Response<ResponseBody>

    @GET("v1/challenges/myRank")
    suspend fun getMyRank(
        @Query("hashtagId") hashtagId: String,
        @Query("fromDate") fromDate: Long?,
        @Query("toDate") toDate: Long?
    ): ApiResult<LeaderboardMyRankDataDto>

    @GET("v1/user/leaderBoard")
    suspend fun getLeaderboardRules(
        @Query("lang") lang: String,
        @Query("hashtagId") hashtagId: String
    ): ApiResult<LeaderboardRulesDataDto>
}
