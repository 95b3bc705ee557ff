/*
 * Holds idle, loading, success with an EditProfileImage, or failure with a Throwable, as one
 * sealed state.
 */
package app.result5

import com.miriria.domain.entities.profile.EditProfileImage

sealed class EditProfileImageResult {
    data class Success(val userProfile: EditProfileImage) : EditProfileImageResult()
    data class Failure(val throwable: Throwable) : EditProfileImageResult()

    object Loading : EditProfileImageResult()
    object Idle : EditProfileImageResult()
}
