/*
 * Implements the analytics use case by forwarding the request to CommonRepository, imported as
 * AnalyticsApi; execute only builds a cold flow.
 */
package app.usecase.analytics

import app.remote.api.CommonRepository as AnalyticsApi
import app.result.Result2
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AnalyticsEventUseCaseImpl(private val dataSource: AnalyticsApi) :
    AnalyticsEventUseCase {

    override suspend fun execute(request: AnalyticsEventsRequest): Flow<Result2<BaseResponse>> =
        flow {
            // Runs on each collection, so every collector triggers a fresh analyticsEvent call and
            // receives its single result.
            emit(dataSource.analyticsEvent(request))
        }
}
