/*
 * Sends a forgot-password request for an email address and exposes its outcome as a state flow.
 * The method returns at once with Idle. A coroutine in the ViewModel's scope then collects the use
 * case's stream and maps each result to Success with the response body or Failure with its
 * exception.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2 as Result
import app.result5.UserActionResult
import app.usecase.profile.ProfileForgotPasswordUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel constructor(
    private val forgotPasswordRepository: ProfileForgotPasswordUseCase
) : ViewModel() {

    /**
     * Each call starts its own request and returns its own flow.
     */
    fun forgotPassword(email:String): MutableStateFlow<UserActionResult> {
        val forgotPasswordState = MutableStateFlow<UserActionResult>(UserActionResult.Loading)
        forgotPasswordState.value = UserActionResult.Idle
        // Launch coroutine to fetch data
        viewModelScope.launch {
            forgotPasswordRepository.execute(email).collect { result ->
                forgotPasswordState.value = when (result) {
                    is Result.Success -> UserActionResult.Success(result.value as BaseResponse)
                    is Result.Failure -> UserActionResult.Failure(result.exception)
                }
            }
        }
        return forgotPasswordState
    }

}
