/*
 * Connects profile-editing screens to four use cases. Each request method makes a fresh
 * MutableStateFlow and returns it at once. Meanwhile a viewModelScope coroutine collects the use
 * case's Result2 flow and turns every Failure or Success into the screen's own result type, so the
 * caller sees updates as they arrive. Calls share no state, and repeated calls run side by side
 * with separate flows. saveUserDetails works differently: it suspends the caller while the edited
 * details are stored as a logged-in user record.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.UserNameAvailableResult
import app.result5.EditProfileImageResult
import app.result5.UserProfileResult
import app.usecase.profile.EditProfileImageUseCase
import app.usecase.profile.EditProfileUseCase
import app.usecase.profile.IsUserNameAvailableUseCase
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import app.user.UserDataInfo
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import com.miriria.domain.entities.profile.EditProfileReqDto
import com.miriria.domain.entities.profile.UserDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val editProfileUseCase: EditProfileUseCase,
    private val editProfileImageUseCase: EditProfileImageUseCase,
    private val saveUserDetailsUseCase: SaveUserDataUseCaseRunner,
    private val checkUserNameUseCase: IsUserNameAvailableUseCase,
) : ViewModel() {

    fun checkUsrName(userName: String): MutableStateFlow<UserNameAvailableResult> {
        val data = MutableStateFlow<UserNameAvailableResult>(UserNameAvailableResult.Loading)
        // Idle replaces Loading before the coroutine starts, so a collector that subscribes after
        // this call sees Idle first, never Loading, until the first use-case result overwrites it.
        data.value = UserNameAvailableResult.Idle

        viewModelScope.launch {
            // Each emission of the use-case flow overwrites the current value. The collection is
            // cancelled together with viewModelScope when the ViewModel is cleared.
            checkUserNameUseCase.execute(userName).collect {
                when (it) {
                    is Result2.Failure -> {
                        data.value = UserNameAvailableResult.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = UserNameAvailableResult.Success(it.value)
                    }
                }
            }
        }

        return data
    }

    fun editProfile(body: EditProfileReqDto): MutableStateFlow<UserProfileResult> {
        val data = MutableStateFlow<UserProfileResult>(UserProfileResult.Loading)
        data.value = UserProfileResult.Idle

        viewModelScope.launch {
            editProfileUseCase.execute(body).collect {
                when (it) {
                    is Result2.Failure -> {
                        data.value = UserProfileResult.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = UserProfileResult.Success(it.value)
                    }
                }
            }
        }

        return data
    }

    fun editProfileImage(body: EditProfileImageReqDto): MutableStateFlow<EditProfileImageResult> {
        val data = MutableStateFlow<EditProfileImageResult>(EditProfileImageResult.Loading)
        data.value = EditProfileImageResult.Idle

        viewModelScope.launch {
            editProfileImageUseCase.execute(body).collect {
                when (it) {
                    is Result2.Failure -> {
                        data.value = EditProfileImageResult.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = EditProfileImageResult.Success(it.value)
                    }
                }
            }
        }

        return data
    }

    suspend fun saveUserDetails(response: UserDetails) {
        // run only executes the block with viewModelScope as its receiver and starts no new
        // coroutine. The save therefore runs in the caller's coroutine.
        viewModelScope.run {
            saveUserDetailsUseCase.execute(UserDataInfo(
                userId = response.userId,
                fullName = response.fullName,
                userName = response.userName,
                email = response.email,
                profileImageUrl = response.profileImageUrl,
                isUserLoggedIn = true,
                verified = response.verified
            ))
        }
    }

}
