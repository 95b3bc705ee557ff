/*
 * Contract for fetching a page of timeline videos: it takes timeline profile params and yields a
 * flow of the wrapped video list.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.TimelineProfileParams
import com.miriria.domain.entities.profile.TimelineVideoList
import kotlinx.coroutines.flow.Flow

interface TimelineVideoListUseCase:
    SuspendUseCase<TimelineProfileParams,Flow<Result2<TimelineVideoList>>>
