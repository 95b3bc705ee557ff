/*
 * Serves follow and follower-list requests for the profile screens. Each method returns a new
 * MutableStateFlow right away, while a viewModelScope coroutine collects the matching use case's
 * Result2 flow and writes each Failure or Success into it. Calls are independent of each other,
 * and repeated calls start parallel collections with separate flows.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.UserFollowResult
import app.result5.UserFollowersResult
import app.usecase.profile.UserFollowersUseCase
import app.usecase.profile.UserFollowingsUseCase
import app.usecase.profile.UserFollowUseCase
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserFollowReqDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FollowerViewModel(
    private val userFollowersUseCase: UserFollowersUseCase,
    private val profileStore: UserFollowingsUseCase,
    private val userFollowUseCase: UserFollowUseCase
) : ViewModel() {

    fun getUserFollow(body: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val data = MutableStateFlow<UserFollowResult>(UserFollowResult.Loading)
        // Idle replaces the initial Loading before any result arrives, so observers of this flow
        // never see Loading.
        data.value = UserFollowResult.Idle

        viewModelScope.launch {
            // Each Result2 emitted for the UserFollowReqDto maps one-to-one onto a
            // UserFollowResult, and later emissions replace earlier ones.
            userFollowUseCase.execute(body).collect {
                when (it) {
                    is Result2.Failure -> {
                        data.value = UserFollowResult.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = UserFollowResult.Success(it.value)
                    }
                }
            }
        }

        return data
    }

    fun getUserFollower(body: ProfileParams): MutableStateFlow<UserFollowersResult> {
        val data = MutableStateFlow<UserFollowersResult>(UserFollowersResult.Loading)
        data.value = UserFollowersResult.Idle

        viewModelScope.launch {
            userFollowersUseCase.execute(body).collect {
                when (it) {
                    is Result2.Failure -> {
                        // The use case's exception is passed through unchanged inside
                        // UserFollowersResult.Failure.
                        data.value = UserFollowersResult.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = UserFollowersResult.Success(it.value)
                    }
                }
            }
        }

        return data
    }

}
