/*
 * Sends one analytics event to the server and turns the outcome into a Result2. The request's
 * event name and params are put into a DTO for AnalyticsApi.postAnalyticsEvents. On success the
 * body goes through the analytics mapper on the injected dispatcher before conversion, while a
 * failure is converted directly.
 */
package app.discover2

import app.analytics3.AnalyticsMapper as BaseResponseMapper
import app.api.AnalyticsApi
import app.network.ApiResult
import app.network.toResult
import app.remote.api.CommonRepository
import app.result.Result2
import app.result.flatten
import com.miriria.data.network.dto.common.AnalyticsEventsDto
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Common repository impl.
 */
class CommonRepositoryImpl(
    private val analyticsApi: AnalyticsApi,
    private val dispatcher: CoroutineDispatcher
) : CommonRepository {

    override suspend fun analyticsEvent(request: AnalyticsEventsRequest): Result2<BaseResponse> {
        val result = when (val apiResult = analyticsApi.postAnalyticsEvents(
            AnalyticsEventsDto(
                eventName = request.eventName,
                params = request.params
            )
        )) {
            is ApiResult.Success -> {
                // The mapped value is put back in an ApiResult.Success that keeps the original
                // code and headers, so that toResult and flatten treat both branches the same way.
                BaseResponseMapper.map(apiResult.data, dispatcher)
                    .let { ApiResult.Success(apiResult.code, apiResult.headers, it) }
                    .toResult()
                    .flatten()
            }

            is ApiResult.Failure -> apiResult.toResult().flatten()
        }
        return result
    }
}
