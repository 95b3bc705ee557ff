/*
 * Declares the analytics contract: a suspending call turns an AnalyticsEventsRequest into a Flow
 * of Result2-wrapped BaseResponse values.
 */
package app.usecase.analytics

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.Flow

interface AnalyticsEventUseCase :
    SuspendUseCase<AnalyticsEventsRequest, Flow<Result2<BaseResponse>>>
