/*
 * Fetches leaderboard rules, the caller's rank and the leaderboard from LeaderboardApi, and turns
 * each response into a Result2. For the three typed calls, a successful ApiResult has its data
 * mapped by LeaderboardMapper on the given dispatcher. It is then rewrapped as a Success that
 * keeps the original code and headers, passed through ResultMapper and flattened. An Error goes
 * straight to ResultMapper. The string variant skips this path and hands the raw response to
 * ObjectToStringMapper.
 */
package app.leaderboard

import app.leaderboard.mapper.LeaderboardMapper
import app.mapper2.ObjectToStringMapper
import app.network.ApiResult
import app.network.ResultMapper
import app.api.LeaderboardApi
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardMyRankData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData
import kotlinx.coroutines.CoroutineDispatcher

internal class LeaderboardRepoImp(
    internal val api: LeaderboardApi,
    internal val dispatcher: CoroutineDispatcher,
) : app.dep.LeaderboardRepo {

    public override suspend fun getLeaderboardRules(
        campaignId: String,
        rulesId: String
    ): Result2<LeaderboardRulesData> {
        val apiResult = api.getLeaderboardRules(campaignId, rulesId)
        return when (apiResult) {
            is ApiResult.Success -> {
                val mapped = LeaderboardMapper.mapRulesData(apiResult.data, dispatcher)
                // Rebuilds the Success with the response's own code and headers, so ResultMapper
                // sees the same metadata with the mapped value in place of the raw data.
                ResultMapper.map(ApiResult.Success(apiResult.code, apiResult.headers, mapped)).flatten()
            }

            is ApiResult.Error -> ResultMapper.map(apiResult).flatten()
        }
    }

    public override suspend fun getMyRank(
        campaignId: String,
        Accountid: Long?,
        subaccountid: Long?
    ): Result2<LeaderboardMyRankData> {
        // Both account ids are nullable and are passed to the API unchanged.
        val apiResult = api.getMyRank(campaignId, Accountid, subaccountid)
        return when (apiResult) {
            is ApiResult.Success -> {
                val mapped = LeaderboardMapper.mapMyRankData(apiResult.data, dispatcher)
                ResultMapper.map(ApiResult.Success(apiResult.code, apiResult.headers, mapped)).flatten()
            }

            is ApiResult.Error -> ResultMapper.map(apiResult).flatten()
        }
    }

    public override suspend fun getLeaderboardInString(
        campaignId: String,
        Accountid: Long?,
        subaccountid: Long?
    ): Result2<String> {
        // The raw response goes straight to ObjectToStringMapper, which reads the body as text on
        // the dispatcher.
        val apiResult = api.getLeaderboardRaw(campaignId, Accountid, subaccountid)
        return ObjectToStringMapper.map(apiResult, dispatcher)
    }

    public override suspend fun getLeaderboard(
        campaignId: String,
        Accountid: Long?,
        subaccountid: Long?
    ): Result2<LeaderBoardList> {
        val apiResult = api.getLeaderboard(campaignId, Accountid, subaccountid)
        return when (apiResult) {
            is ApiResult.Success -> {
                val mapped = LeaderboardMapper.mapLeaderboard(apiResult.data, dispatcher)
                ResultMapper.map(ApiResult.Success(apiResult.code, apiResult.headers, mapped)).flatten()
            }

            is ApiResult.Error -> ResultMapper.map(apiResult).flatten()
        }
    }
}
