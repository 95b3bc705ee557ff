/*
 * Resets a user's local state at logout by passing default or empty values to injected use cases:
 * blank user data, empty lists for both block lists, and the refresh token. It also clears draft
 * videos and saves a login flag. Each step is its own method, and the code imposes no order, so
 * the caller decides which to call. The suspend methods run in the caller's coroutine, while the
 * token clear blocks its thread.
 */
package app.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.profile.ClearDraftVideosUseCase
import profile.SaveBlockedByUserIdListUseCase as SaveBlockUserByIdListUseCase
import app.usecase.profile.SaveBlockUserIdListUseCase
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import com.app.usecase.user.SaveUserLoginUseCase as SaveUserLoginUseCaseRunner
import com.app.usecase.user.SaveUserRefreshTokenUseCase as SaveUserRefreshTokenUseCaseRunner
import app.user.UserDataInfo
import kotlinx.coroutines.runBlocking

class LogoutViewModel(
    private val saveUserDataUseCase: SaveUserDataUseCaseRunner,
    private val saveUserLoginUseCase: SaveUserLoginUseCaseRunner,
    private val saveBlockUserByIdListUseCase: SaveBlockUserByIdListUseCase,
    private val saveBlockUserIdListUseCase: SaveBlockUserIdListUseCase,
    private val clearDraftVideosUseCase: ClearDraftVideosUseCase,
    private val saveUserRefreshTokenUseCase: SaveUserRefreshTokenUseCaseRunner
) : ViewModel() {

    suspend fun removeUserDetails() {
        // run only makes viewModelScope the receiver and launches nothing, so the use case runs
        // and is cancelled with the caller's coroutine, not the ViewModel's.
        viewModelScope.run {
            saveUserDataUseCase.execute(UserDataInfo())
        }
    }

    suspend fun saveLogin(isLoggedOut: Boolean) {
        viewModelScope.run {
            saveUserLoginUseCase.execute(isLoggedOut)
        }

    }

    suspend fun removeBlockedUser() {
        viewModelScope.run {
            saveBlockUserIdListUseCase.execute(listOf())
        }
    }

    suspend fun removeBlockByUser() {
        viewModelScope.run {
            saveBlockUserByIdListUseCase.execute(listOf())
        }
    }

    suspend fun clearDraftPost(){
        viewModelScope.run {
            clearDraftVideosUseCase.execute()
        }
    }

    // Blocks the calling thread until the stored refresh token is cleared.
    fun clearUserRefreshToken() {
        runBlocking {
            // As with run above, apply here only sets the receiver, so the call runs inside
            // runBlocking.
            viewModelScope.apply {
                saveUserRefreshTokenUseCase.execute("")
            }
        }
    }

}
