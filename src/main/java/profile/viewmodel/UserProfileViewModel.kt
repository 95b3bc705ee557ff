/*
 * Exposes profile operations to the UI by turning use-case flows into state flows. Each query
 * method builds a new MutableStateFlow, moves it to Loading before returning it, and launches a
 * coroutine in viewModelScope. That coroutine collects the use case's flow and writes each Success
 * or Failure result into the state. No state is kept between calls, so every call returns an
 * independent flow and starts a new request. The save and remove calls either launch their own
 * coroutine or are suspend functions that run in the caller's coroutine.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserFollow
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.profile.UserProfile
import com.miriria.domain.entities.profile.UserVideos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import post.DeletePostUseCase
import app.usecase.profile.BlockUserUseCase2
import app.usecase.profile.ProfileDraftVideoUseCase
import app.usecase.profile.RemoveDraftVideoUseCase
import app.usecase.profile.SaveBlockUserIdListUseCase
import app.usecase.profile.UserDetailsUseCase
import app.usecase.profile.UserFollowUseCase
import app.usecase.profile.UserVideosUseCase
import app.result3.CommonResponseResult
import app.result3.DeletePostResult
import app.result3.UserFollowResult
import app.result3.UserProfileResult
import app.result.Result2 as Result
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import app.user.UserDataInfo
import app.result5.DraftVideosResult
import app.result5.UserVideosState

/**
 * Every use case it calls arrives through the constructor, and each one is used by exactly one
 * method; the class holds no mutable fields of its own.
 */
class UserProfileViewModel(
    private val userDetailsUseCase: UserDetailsUseCase,
    private val userVideosUseCase: UserVideosUseCase,
    private val userFollowUseCase: UserFollowUseCase,
    private val draftVideoUseCase: ProfileDraftVideoUseCase,
    private val removeDraftVideoUseCase: RemoveDraftVideoUseCase,
    private val blockUserUseCase: BlockUserUseCase2,
    private val saveBlockUserListUseCase: SaveBlockUserIdListUseCase,
    private val deletePostUseCase: DeletePostUseCase,
    private val saveUserDetailsUseCase: SaveUserDataUseCaseRunner


) : ViewModel() {


    fun saveUserDetails(userDataInfo: UserDataInfo) {
        // The save is launched in viewModelScope, so the calling thread is not held and the
        // save is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            saveUserDetailsUseCase.execute(userDataInfo)
        }
    }

    /**
     * Returns the flow at once. The caller collects it to watch the delete move from Loading to
     * Success or Failure when the use case emits.
     */
    fun deletePost(postId: String): MutableStateFlow<DeletePostResult> {
        val state = MutableStateFlow<DeletePostResult>(DeletePostResult.Idle)
        // Loading is set before the launch and before the return, so a collector that subscribes
        // after the call never observes Idle.
        state.value = DeletePostResult.Loading
        viewModelScope.launch {
            // Each emission of the use-case flow overwrites the state. StateFlow keeps only the
            // latest value and skips an update equal to the current one, so a slow collector may
            // miss intermediate results.
            deletePostUseCase.execute(postId)
                .collect { result ->

                    when (result) {
                        is Result.Success<BaseResponse> -> state.value = DeletePostResult.Success(result.value)
                        is Result.Failure -> state.value = DeletePostResult.Failure(result.exception)
                    }

                }
        }
        return state
    }

    /**
     * Follows the same steps as deletePost: a new flow per call, Loading first, then Success
     * carrying the BaseResponse or Failure carrying the exception.
     */
    fun blockUser(blockUserReqDto: BlockUserReqDto): MutableStateFlow<CommonResponseResult> {
        val state = MutableStateFlow<CommonResponseResult>(CommonResponseResult.Idle)
        state.value = CommonResponseResult.Loading
        viewModelScope.launch {
            blockUserUseCase.execute(blockUserReqDto)
                .collect { result ->

                    when (result) {
                        is Result.Success<BaseResponse> -> state.value = CommonResponseResult.Success(result.value)
                        is Result.Failure -> state.value = CommonResponseResult.Failure(result.exception)
                    }

                }
        }
        return state
    }

    suspend fun saveBlockUserList(blockUserListId: List<String>) {
        // run only calls the block with viewModelScope as receiver and starts no coroutine. The
        // save therefore happens in the caller's coroutine, and this function returns only after
        // execute returns.
        viewModelScope.run {
            saveBlockUserListUseCase.execute(blockUserListId)
        }
    }


    /**
     * Unlike the other queries, every emitted value is wrapped in Success. There is no Failure
     * branch, so this method never sets DraftVideosResult.Failure.
     */
    fun getDraftVideo(): MutableStateFlow<DraftVideosResult> {
        val state = MutableStateFlow<DraftVideosResult>(DraftVideosResult.Idle)
        state.value = DraftVideosResult.Loading
        viewModelScope.launch {

            draftVideoUseCase.execute("")
                .collect {
                    state.value = DraftVideosResult.Success(it)

                }

        }
        return state
    }

    suspend fun removeDraftVideo(selectedDraftVideos: Int) {
        // As in saveBlockUserList, run starts nothing new, so the removal happens in the calling
        // coroutine before this function returns.
        viewModelScope.run {
            removeDraftVideoUseCase.execute(selectedDraftVideos)
        }
    }


    /**
     * Calling this twice for the same userId starts two collections and returns two separate
     * flows. Each flow receives only the results of the call that created it.
     */
    fun getUserDetails(userId: String): MutableStateFlow<UserProfileResult> {
        val state = MutableStateFlow<UserProfileResult>(UserProfileResult.Idle)
        state.value = UserProfileResult.Loading
        viewModelScope.launch {

            userDetailsUseCase.execute(userId).collect { result: Result<UserProfile> ->
                when (result) {

                    is Result.Success<UserProfile> -> state.value = UserProfileResult.Success(result.value)
                    is Result.Failure -> state.value = UserProfileResult.Failure(result.exception)

                }

            }

        }
        return state
    }

    /**
     * Maps each UserFollow result from the use case onto UserFollowResult, and passes the
     * exception of a Failure through unchanged.
     */
    fun getUserFollow(dto: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val state = MutableStateFlow<UserFollowResult>(UserFollowResult.Idle)
        state.value = UserFollowResult.Loading
        viewModelScope.launch {

            userFollowUseCase.execute(dto).collect { result: Result<UserFollow> ->

                when (result) {

                    is Result.Success<UserFollow> -> state.value = UserFollowResult.Success(result.value)
                    is Result.Failure -> state.value = UserFollowResult.Failure(result.exception)
                }

            }

        }
        return state
    }


    /**
     * The launched collection runs until the use-case flow completes or viewModelScope is
     * cancelled. Until then, each later emission replaces the previous UserVideosState.
     */
    fun getUserVideo(params: ProfileParams): MutableStateFlow<UserVideosState> {
        val state = MutableStateFlow<UserVideosState>(UserVideosState.Idle)
        state.value = UserVideosState.Loading
        viewModelScope.launch {

            userVideosUseCase.execute(params).collect { result: Result<UserVideos> ->

                when (result) {

                    is Result.Success<UserVideos> -> state.value = UserVideosState.Success(result.value)
                    is Result.Failure -> state.value = UserVideosState.Failure(result.exception)


                }

            }

        }
        return state
    }


}
