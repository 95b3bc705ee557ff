/*
 * Fetches a timeline video page as a string from the profile API inside a cold flow that makes one
 * call per collection.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.TimelineProfileParams
import kotlinx.coroutines.flow.flow

class TimelineVideoListToStringUseCaseImpl(private val api: ProfileApi) :
    TimelineVideoListToStringUseCase {
    override suspend fun execute(params: TimelineProfileParams) = flow {
        // The params' event, limit and offset are passed by position in that order, so they must
        // match the API method's parameter order.
        emit(api.timelineVideoToStringList(params.event, params.limit, params.offset))
    }

}
