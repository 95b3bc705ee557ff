package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.TimelineUserDetails
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's activity-timeline details (the input is not used).
 */
interface TimelineUserDetailsRepository : SuspendUseCase<String, Flow<Result2<TimelineUserDetails>>>
