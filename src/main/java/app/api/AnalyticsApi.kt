/*
 * Declares the Retrofit call that posts an AnalyticsEventsDto as the request body to the
 * activity-timeline analytics events endpoint, with the reply wrapped in ApiResult.
 */
package app.api

import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.common.AnalyticsEventsDto
import app.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("v1/activity-timeline/analytics/events")
    suspend fun postAnalyticsEvents(
        @Body analyticsEvents: AnalyticsEventsDto
    ): ApiResult<BaseResponseDto>
}
