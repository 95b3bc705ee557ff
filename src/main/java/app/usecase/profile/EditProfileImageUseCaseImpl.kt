/*
 * Sends the profile image edit request to the API lazily, inside a cold flow, so each collection
 * makes one call and emits its result.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import kotlinx.coroutines.flow.flow

class EditProfileImageUseCaseImpl(private val api: ProfileApi) : EditProfileImageUseCase {
    override suspend fun execute(params: EditProfileImageReqDto) = flow {
        emit(api.editProfileImage(params))
    }

}
