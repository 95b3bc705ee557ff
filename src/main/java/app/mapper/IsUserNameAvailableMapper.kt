/*
 * Maps the username-availability response into an IsUserNameAvailable on the supplied dispatcher.
 * It pairs the server's availability flag with the searched name and returns the entity, or any
 * thrown exception, as a Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.checkUserNameAvailable.IsUserNameAvailableDto
import com.miriria.domain.entities.profile.checkUserNameAvailable.Data
import com.miriria.domain.entities.profile.checkUserNameAvailable.IsUserNameAvailable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object IsUserNameAvailableMapper {
    suspend fun map(
        dto: IsUserNameAvailableDto,
        rawName: String,
        ioDispatcher: CoroutineDispatcher
    ): Result2<IsUserNameAvailable> =
        withContext(ioDispatcher) {
            runCatching {
                // available gets no default, so a missing dataDto leaves it null; searchUserName
                // comes from rawName, not from the response.
                IsUserNameAvailable(
                    Data(dto.dataDto?.available), searchUserName= rawName
                ).apply {

                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = {
                Result2.success(it)
            }, onFailure = {
                Result2.failure(it)
            })
        }
}
