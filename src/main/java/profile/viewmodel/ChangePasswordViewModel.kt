/*
 * Runs the password-change request and stores the user's login flag and user data. changePassword
 * returns a new state flow on each call, which ChangePasswordCollector fills from the use case's
 * Result2 emissions inside viewModelScope. The two save methods suspend and run in the caller's
 * coroutine.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result5.CommonResponseResult
import app.usecase.profile.ChangePasswordUseCase
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import com.app.usecase.user.SaveUserLoginUseCase as SaveUserLoginUseCaseRunner
import app.user.UserDataInfo
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val saveUserDetailsUseCase: SaveUserDataUseCaseRunner,
    private val saveLoginUseCase: SaveUserLoginUseCaseRunner
) : ViewModel() {
    fun changePassword(changePasswordRequest: ChangePasswordReqDto): MutableStateFlow<CommonResponseResult> {
        val flowChangePassword = MutableStateFlow<CommonResponseResult>(CommonResponseResult.Loading)
        // The initial Loading is replaced at once, so observers first see Idle until the request
        // reports success or failure.
        flowChangePassword.value = CommonResponseResult.Idle
        val changePasswordCollector = ChangePasswordCollector(flowChangePassword)
        viewModelScope.launch {
            changePasswordUseCase.execute(changePasswordRequest).collect(changePasswordCollector)
        }
        return flowChangePassword
    }

    suspend fun saveLogin(isLoggedin:Boolean) {
        // run adds no scope or dispatcher, so the save happens in the caller's coroutine.
        viewModelScope.run {
            saveLoginUseCase.execute(isLoggedin)
        }
    }

    suspend fun saveUserDetails() {
        viewModelScope.run {
            // Always saves a freshly constructed UserDataInfo, never data taken from the password
            // request.
            saveUserDetailsUseCase.execute(UserDataInfo())
        }
    }

    class ChangePasswordCollector(
        private val changePasswordDetail: MutableStateFlow<CommonResponseResult>,
    ) : FlowCollector<Result2<*>> {
        /**
         * The success payload must be a BaseResponse for the cast to succeed; a failure's
         * exception is wrapped in CommonResponseResult.Failure.
         */
        override suspend fun emit(value: Result2<*>) {
            when (value) {
                is Result2.Success<*> -> {
                    changePasswordDetail.value =
                        CommonResponseResult.Success(value.value as BaseResponse)
                }

                is Result2.Failure -> {
                    val e = value.exception
                    changePasswordDetail.value = CommonResponseResult.Failure(e)
                }
            }
        }
    }
}
