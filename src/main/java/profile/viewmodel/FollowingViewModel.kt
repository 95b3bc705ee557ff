/*
 * Exposes two profile requests, a follow action and a followings list, and returns each one as a
 * new state flow for screens to observe. Each method builds its own flow and launches a coroutine
 * in the ViewModel's scope. That coroutine collects the matching use case's result stream and maps
 * every Success or Failure into the result type the screen uses. Calls share no state, so calling
 * a method twice starts two independent requests with two separate flows.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2 as Result
import app.result5.UserFollowingsResult
import app.result3.UserFollowResult
import app.usecase.profile.UserFollowUseCase
import app.usecase.profile.UserFollowingsUseCase
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserFollow
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.profile.UserFollowings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FollowingViewModel constructor(
    private val followingsRepository: UserFollowingsUseCase,
    private val userFollowRepository: UserFollowUseCase
) : ViewModel() {

    fun getUserFollow(params: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val userFollowState = MutableStateFlow<UserFollowResult>(UserFollowResult.Loading)
        // The Loading value is replaced here, before the flow is returned, so an observer's first
        // value is Idle.
        userFollowState.value = UserFollowResult.Idle
        // Launch coroutine to fetch data
        viewModelScope.launch {
            // Each emission replaces the current value, and collection is cancelled when the
            // ViewModel is cleared.
            userFollowRepository.execute(params).collect { result ->
                userFollowState.value = when (result) {
                    is Result.Success -> UserFollowResult.Success(result.value as UserFollow)
                    is Result.Failure -> UserFollowResult.Failure(result.exception)
                }
            }
        }
        return userFollowState
    }

    fun getUserFollowings(params: ProfileParams): MutableStateFlow<UserFollowingsResult> {
        val userFollowingsState =
            MutableStateFlow<UserFollowingsResult>(UserFollowingsResult.Loading)
        userFollowingsState.value = UserFollowingsResult.Idle
        viewModelScope.launch {
            followingsRepository.execute(params).collect { result ->
                userFollowingsState.value = when (result) {
                    is Result.Success -> UserFollowingsResult.Success(result.value as UserFollowings)
                    is Result.Failure -> UserFollowingsResult.Failure(result.exception)
                }
            }
        }
        return userFollowingsState
    }
}
