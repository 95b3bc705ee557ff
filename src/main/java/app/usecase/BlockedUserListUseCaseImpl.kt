/*
 * Adapts the profile API's blocked-user call to a cold flow: nothing runs until collection, then
 * each collection calls once and emits that one result.
 */
package app.usecase

import app.remote.api.ProfileApi as ProfileRepository
import app.result.Result2
import com.miriria.domain.entities.profile.BlockedUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BlockedUserListUseCaseImpl(
    private val repository: ProfileRepository
) : BlockedUserListUseCase {
    override suspend fun execute(): Flow<Result2<BlockedUserInfo>> = flow {
        emit(repository.getBlockedUserList())
    }
}
