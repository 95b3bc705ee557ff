/*
 * Builds an EditProfileImage from the edit-profile-image response on the supplied dispatcher. The
 * image URL is nested in a ProfileImageUrl, and the status fields are copied onto the entity
 * afterwards. Any thrown exception is returned as a Result2 failure.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.EditProfileImageResDto
import com.miriria.domain.entities.profile.EditProfileImage
import com.miriria.domain.entities.profile.ProfileImageUrl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object EditProfileImageMapper {
    suspend fun map(
        dto: EditProfileImageResDto,
        ioDispatcher: CoroutineDispatcher
    ):
            Result2<EditProfileImage> =
        withContext(ioDispatcher) {
            runCatching {
                EditProfileImage(
                    profileImageUrl = ProfileImageUrl(
                        imageUrl = dto.imageUrlDataDto?.imageUrl ?: ""
                    )
                ).apply {
                    // Status fields are copied as they are, without the fallback that imageUrl
                    // gets.
                    status = dto.status
                    statusCode = dto.statusCode
                    statusMessage = dto.statusMessage
                }
            }.fold(onSuccess = {
                Result2.success(it)
            }, onFailure = {
                Result2.failure(it)
            })
        }
}
