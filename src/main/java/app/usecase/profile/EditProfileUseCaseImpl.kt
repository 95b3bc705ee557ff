/*
 * Submits profile edits to the API inside a cold flow, so each collection makes a fresh call and
 * emits its result.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.EditProfileReqDto
import kotlinx.coroutines.flow.flow

class EditProfileUseCaseImpl(private val api: ProfileApi) : EditProfileUseCase {
    override suspend fun execute(params: EditProfileReqDto) = flow {
        emit(api.editProfile(params))
    }

}
