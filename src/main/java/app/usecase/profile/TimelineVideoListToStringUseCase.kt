/*
 * Contract for fetching a timeline video page as a raw string, wrapped in a result flow.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.TimelineProfileParams
import kotlinx.coroutines.flow.Flow

interface TimelineVideoListToStringUseCase :
    SuspendUseCase<TimelineProfileParams, Flow<Result2<String>>>
