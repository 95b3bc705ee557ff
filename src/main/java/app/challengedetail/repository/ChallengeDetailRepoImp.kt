/*
 * Fetches challenge details and widget configuration for a product from the remote API and turns
 * them into domain results. For the two typed calls, a successful response has its body mapped
 * with the IO dispatcher while an error passes through untouched; ResultMapper then converts the
 * ApiResult and flatten reduces it to one Result2. The string call skips this split and hands the
 * raw response straight to ObjectToStringMapper.
 */
package app.challengedetail.repository

import app.api.ChallengeApi
import app.mapper2.ObjectToStringMapper
import app.network.ApiResult
import app.network.ResultMapper
import app.remote.api.ChallengeDetailRepo
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.widgetConfig.WidgetConfig
import data.mappers.challengedetail.ChallengeDetailMapper
import data.mappers.challengedetail.WidgetConfigMapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is only forwarded to the mappers; no method here switches context itself.
 */
class ChallengeDetailRepoImp(
    private val remoteDataSource: ChallengeApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ChallengeDetailRepo {

    /**
     * page and limit go to the API unchanged, with no range check in this method.
     */
    override suspend fun getChallengeDetail(productId: String, page: Int, limit: Int): Result2<ChallengeDetailList> {
        // Only the body of a successful response is mapped; code and headers are kept as they are
        val response = when (val result = remoteDataSource.getChallengeDetail(productId, page, limit)) {
            is ApiResult.Success -> ApiResult.Success(
                result.code,
                result.headers,
                ChallengeDetailMapper.map(result.data, ioDispatcher),
            )
            is ApiResult.Error -> result
        }
        return ResultMapper.map(response).flatten()
    }

    override suspend fun getChallengeDetailInString(productId: String, page: Int, limit: Int): Result2<String> {
        // The raw response gets no success or error branching here, so any such handling happens
        // inside ObjectToStringMapper.
        val responseData = remoteDataSource.getChallengeDetailRaw(productId, page, limit)
        return ObjectToStringMapper.map(responseData, ioDispatcher)
    }

    override suspend fun widgetDetailByProductId(productId: String): Result2<WidgetConfig> {
        // Only the body of a successful response is mapped; code and headers are kept as they are
        val response = when (val result = remoteDataSource.getWidgetDetailByProductId(productId)) {
            is ApiResult.Success -> ApiResult.Success(
                result.code,
                result.headers,
                WidgetConfigMapper.map(result.data, ioDispatcher),
            )
            is ApiResult.Error -> result
        }
        return ResultMapper.map(response).flatten()
    }
}
