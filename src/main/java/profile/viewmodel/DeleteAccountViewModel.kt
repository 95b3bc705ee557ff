/*
 * Drives account deletion, sign-in and clearing of local data for the profile screens.
 * deleteAccount and obvaToLogin each build a new state flow, start collecting the use case's flow
 * in viewModelScope, and return the state flow at once. The collectors in this package then write
 * Success or Failure into it. The suspend helpers run their use case in the caller's coroutine and
 * reset the stored user data, login flag, block lists and drafts.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import signin.SignInUseCase
import app.result5.DeleteResult
import app.result5.SignInResult
import app.usecase.profile.ClearDraftVideosUseCase
import app.usecase.profile.DeleteAccountUseCase
import profile.SaveBlockedByUserIdListUseCase as RemoveBlockedByUserUseCase
import app.usecase.profile.SaveBlockUserIdListUseCase
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import com.app.usecase.user.SaveUserLoginUseCase as SaveUserLoginUseCaseRunner
import app.user.UserDataInfo
import com.miriria.domain.entities.signin.SignInReq
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel(private val accountRepository: DeleteAccountUseCase,
                             private val signInRepository: SignInUseCase,
                             private val saveUserDetailsUseCase: SaveUserDataUseCaseRunner,
                             private val saveLoginUseCase: SaveUserLoginUseCaseRunner,
                             private val removeBlockedByUserUseCase: RemoveBlockedByUserUseCase,
                             private val removeBlockedUserUseCase: SaveBlockUserIdListUseCase,
                             private val clearDraftPostUseCase: ClearDraftVideosUseCase):ViewModel() {

    suspend fun clearDraftPost(){
        // run only makes viewModelScope the receiver, so the use case still runs in the caller's
        // coroutine and is not launched in that scope.
        viewModelScope.run {
            clearDraftPostUseCase.execute()
        }
    }
    fun deleteAccount(): MutableStateFlow<DeleteResult> {
        val liveData = MutableStateFlow<DeleteResult>(DeleteResult.Loading)
        // Loading is replaced by Idle before the flow is returned, so callers first see Idle until
        // the collector writes a result.
        liveData.value = DeleteResult.Idle
        viewModelScope.launch {
            // If execute returns null, nothing is collected and the flow stays Idle.
            accountRepository.execute()?.collect(DeleteAccountCollector(liveData))
        }
        return liveData
    }

    fun obvaToLogin(req: SignInReq): MutableStateFlow<SignInResult> {
        val signInResult = MutableStateFlow<SignInResult>(SignInResult.Loading)
        signInResult.value = SignInResult.Idle
        viewModelScope.launch {
            signInRepository.execute(req).collect(SignInCollector(signInResult))
        }
        return signInResult
    }

    suspend fun saveUserDetails(){
        // A UserDataInfo made with the default constructor is passed to the save use case.
        val userDataInfo = UserDataInfo()
        viewModelScope.run{
            saveUserDetailsUseCase.execute(userDataInfo)
        }
    }
     suspend fun saveLogin(loginStatus:Boolean){
        viewModelScope.run{
            saveLoginUseCase.execute(loginStatus)
        }

    }

    suspend fun removeBlockByUser(){
        viewModelScope.run{
            // Passes an empty list to the use case.
            removeBlockedByUserUseCase.execute(listOf())
        }
    }

    suspend fun removeBlockedUser(){
         viewModelScope.run{
             removeBlockedUserUseCase.execute(listOf())
         }
    }
}
