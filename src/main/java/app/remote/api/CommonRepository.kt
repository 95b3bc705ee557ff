package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * Sends one analytics event to the SDK backend.
 */
interface CommonRepository {
    suspend fun analyticsEvent(request: AnalyticsEventsRequest): Result2<BaseResponse>
}
