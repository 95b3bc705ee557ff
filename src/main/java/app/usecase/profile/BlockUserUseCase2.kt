/*
 * Sends a BlockUserReqDto unchanged to ProfileApi.blockUser inside a cold flow. Each collection
 * repeats the request and emits its BaseResponse wrapped in Result2.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.BlockUserReqDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Blocks or unblocks a user, as the request says.
 */
class BlockUserUseCase2(private val api: ProfileApi) {
    suspend fun execute(input: BlockUserReqDto): Flow<Result2<BaseResponse>> = flow {
        emit(api.blockUser(input))
    }
}
