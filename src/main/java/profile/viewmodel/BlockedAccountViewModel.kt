/*
 * Exposes blocking actions to the UI as per-call state flows. Each request method creates a fresh
 * MutableStateFlow, starts the matching use case in viewModelScope and passes a nested collector
 * that overwrites the flow's value for every Result2 the use case emits. Callers must keep and
 * observe the returned flow, and the coroutine stops when the ViewModel is cleared. Saving the
 * blocked id list runs directly in the caller's coroutine.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.CommonResponseResult
import app.result5.BlockedUserResult
import app.usecase.profile.BlockUserUseCase
import app.usecase.profile.BlockUserUseCase2
import app.usecase.profile.SaveBlockUserIdListUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.BlockedUserDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BlockedAccountViewModel(
    private val getBlockUserDetailUseCase: BlockUserUseCase,
    private val blockUserUseCase: BlockUserUseCase2,
    private val saveBlockUserListUseCase: SaveBlockUserIdListUseCase,
) : ViewModel() {
    fun blockUser(blockUser: BlockUserReqDto): MutableStateFlow<CommonResponseResult> {
        val flowBlockUser = MutableStateFlow<CommonResponseResult>(CommonResponseResult.Loading)
        // Loading is overwritten before the flow is returned, so observers start from Idle and
        // stay there until the use case emits its first result.
        flowBlockUser.value = CommonResponseResult.Idle
        val blockUserCollector = BlockUserCollector(flowBlockUser)
        // Runs asynchronously and returns before any result arrives; since every call builds a new
        // flow, a caller never sees the results of later requests.
        viewModelScope.launch {
            blockUserUseCase.execute(blockUser).collect(blockUserCollector)
        }
        return flowBlockUser
    }

    fun getBlockUserDetail(): MutableStateFlow<BlockedUserResult> {
        val flowBlockUser = MutableStateFlow<BlockedUserResult>(BlockedUserResult.Loading)
        flowBlockUser.value = BlockedUserResult.Idle
        val blockUserCollector = BlockedUserDetailCollector(flowBlockUser)
        viewModelScope.launch {
            getBlockUserDetailUseCase.execute().collect(blockUserCollector)
        }
        return flowBlockUser
    }

    suspend fun saveBlockUserList(blockUserList:List<String>){
        // run only makes viewModelScope the receiver and launches nothing, so the save runs in the
        // caller's coroutine and follows its cancellation.
        viewModelScope.run {
            saveBlockUserListUseCase.execute(blockUserList)
        }
    }

    class BlockUserCollector(
        private val blockUserDetail: MutableStateFlow<CommonResponseResult>,
    ) : FlowCollector<Result2<*>> {
        /**
         * Each emission replaces the flow's value; a success payload that is not a BaseResponse
         * makes the cast throw inside the collecting coroutine.
         */
        override suspend fun emit(value: Result2<*>) {
            when (value) {
                is Result2.Success<*> -> {
                    blockUserDetail.value =
                        CommonResponseResult.Success(value.value as BaseResponse)
                }

                is Result2.Failure -> {
                    val e = value.exception
                    blockUserDetail.value = CommonResponseResult.Failure(e)
                }
            }
        }
    }

    class BlockedUserDetailCollector(
        private val userDetail: MutableStateFlow<BlockedUserResult>,
    ) : FlowCollector<Result2<*>> {
        /**
         * Same mapping as BlockUserCollector, except that the success payload is cast to
         * BlockedUserDetail.
         */
        override suspend fun emit(value: Result2<*>) {
            when (value) {
                is Result2.Success<*> -> {
                    userDetail.value =
                        BlockedUserResult.Success(value.value as BlockedUserDetail)
                }

                is Result2.Failure -> {
                    val e = value.exception
                    userDetail.value = BlockedUserResult.Failure(e)
                }
            }
        }
    }
}
