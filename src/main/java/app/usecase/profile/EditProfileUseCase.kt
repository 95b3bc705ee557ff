/*
 * Contract for editing a profile: it takes the edit request and yields a flow of the wrapped
 * resulting user profile.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.EditProfileReqDto
import com.miriria.domain.entities.profile.UserProfile
import kotlinx.coroutines.flow.Flow

interface EditProfileUseCase :
    SuspendUseCase<EditProfileReqDto,Flow<Result2<UserProfile>>>
