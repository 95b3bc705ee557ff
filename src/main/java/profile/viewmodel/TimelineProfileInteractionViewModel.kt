/*
 * Loads a timeline profile's user details and its video list through two independent requests,
 * each returned as a new state flow. Both methods follow one pattern: set the value to Idle, then
 * launch a coroutine in the ViewModel's scope to collect the use case's result stream. Each
 * Success becomes a result holding the cast domain object, and each Failure becomes one holding
 * the exception. The two calls share no state and can be made in either order.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2 as Result
import app.result5.TimelineUserVideosResult
import app.result5.TimelineVideoListResult
import app.usecase.profile.TimelineUserDetailsRepository
import app.usecase.profile.TimelineVideoListUseCase
import com.miriria.domain.entities.profile.TimelineProfileParams
import com.miriria.domain.entities.profile.TimelineUserDetails
import com.miriria.domain.entities.profile.TimelineVideoList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TimelineProfileInteractionViewModel constructor(
    private val userDetailsRepository: TimelineUserDetailsRepository,
    private val videoListRepository: TimelineVideoListUseCase
) : ViewModel() {

    fun getUserDetails(): MutableStateFlow<TimelineUserVideosResult> {
        val userDetailsState =
            MutableStateFlow<TimelineUserVideosResult>(TimelineUserVideosResult.Loading)
        // Observers start from Idle, because the Loading initial value is replaced before the flow
        // is returned.
        userDetailsState.value = TimelineUserVideosResult.Idle
        // Details are requested with an empty argument
        viewModelScope.launch {
            userDetailsRepository.execute("").collect { result ->
                userDetailsState.value = when (result) {
                    is Result.Success -> TimelineUserVideosResult.Success(
                        userVideos = result.value as TimelineUserDetails
                    )
                    is Result.Failure -> TimelineUserVideosResult.Failure(result.exception)
                }
            }
        }
        return userDetailsState
    }

    fun getUserVideo(params: TimelineProfileParams):MutableStateFlow<TimelineVideoListResult> {
        val userVideosState =
            MutableStateFlow<TimelineVideoListResult>(TimelineVideoListResult.Loading)
        userVideosState.value = TimelineVideoListResult.Idle
        viewModelScope.launch {
        // Collection stops when the ViewModel is cleared, since it runs in viewModelScope.
        videoListRepository.execute(params).collect { result ->
            userVideosState.value = when (result) {
                is Result.Success -> TimelineVideoListResult.Success(userVideos = result.value as TimelineVideoList)
                is Result.Failure -> TimelineVideoListResult.Failure(result.exception)
            }
        }
    }
        return userVideosState
    }
}
