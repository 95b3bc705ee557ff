/*
 * Wraps the profile API's password change in a cold flow that makes the call and emits its single
 * result once collected.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import kotlinx.coroutines.flow.flow

class ChangePasswordUseCaseImpl(
    private val api: ProfileApi
) : ChangePasswordUseCase {
    override suspend fun execute(params: ChangePasswordReqDto)  = flow {
        emit(api.changePassword(params))
    }
}
