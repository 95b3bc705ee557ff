/*
 * Loads the remote configuration as a cold flow that emits one Result2 per collection. Each
 * collection calls getUserConfig and maps a successful body through ConfigMapper on the given
 * dispatcher. An API error passes through unchanged; the input string is not used.
 */
package configuration

import app.api.FeedApi
import app.network.ApiResult
import app.network.toResult
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.feed.config.ConfigResponse
import feed.config.mapper.ConfigMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * ConfigRepository over GET v2/user/config, mapped by ConfigMapper on the dispatcher.
 */
class ConfigRepositoryImpl(
    private val feedApi: FeedApi,
    private val dispatcher: CoroutineDispatcher,
) : ConfigRepository {
    override suspend fun execute(input: String): Flow<Result2<ConfigResponse>> = flow {
        val result = when (val response = feedApi.getUserConfig()) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, ConfigMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        // The mapper's own result sits inside the API result, so flatten collapses the two into
        // one Result2.
        emit(result.toResult().flatten())
    }
}
