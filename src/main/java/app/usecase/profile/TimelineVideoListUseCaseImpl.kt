/*
 * Loads a page of timeline videos from the profile API inside a cold flow, making one call for
 * each collection.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.TimelineProfileParams
import kotlinx.coroutines.flow.flow

class TimelineVideoListUseCaseImpl(private val api: ProfileApi) : TimelineVideoListUseCase {
    override suspend fun execute(params: TimelineProfileParams) = flow {
        // Event, limit and offset are passed by position, so their order must match the API
        // method's parameters.
        emit(api.timelineVideoList(params.event, params.limit, params.offset))
    }

}
