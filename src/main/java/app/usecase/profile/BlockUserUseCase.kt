package app.usecase.profile

import app.remote.api.ProfileApi
import app.result.Result2
import com.miriria.domain.entities.profile.BlockedUserDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The users the signed-in user blocked and those who blocked them, with their details.
 */
class BlockUserUseCase(private val api: ProfileApi) {
    suspend fun execute(): Flow<Result2<BlockedUserDetail>> = flow {
        emit(api.getBlockedUserDetail())
    }
}
