/*
 * Converts a follow-action response DTO into a UserFollow entity on the given dispatcher,
 * returning a Result2 that holds either the entity or the Throwable thrown while building it.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.UserFollowResDto
import com.miriria.domain.entities.profile.UserFollow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal object UserFollowMapper {
    /**
     * A null success flag counts as false, so a DTO with all fields null maps to message "",
     * statusCode -1, success false.
     */
    suspend fun map(dto: UserFollowResDto, dispatcher: CoroutineDispatcher): Result2<UserFollow> = withContext(dispatcher) {
        try {
            Result2.success(
                UserFollow(
                    message = dto.message ?: "",
                    statusCode = dto.statusCode ?: -1,
                    success = dto.success == true
                )
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
