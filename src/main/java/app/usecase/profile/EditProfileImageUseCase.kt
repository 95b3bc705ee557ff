/*
 * Contract for changing the profile image: it takes the image request and yields a flow of the
 * wrapped updated-image result.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.EditProfileImage
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import kotlinx.coroutines.flow.Flow

interface EditProfileImageUseCase :
    SuspendUseCase<EditProfileImageReqDto, Flow<Result2<EditProfileImage>>>
