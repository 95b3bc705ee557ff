/*
 * Turns a sign-in network reply into a domain SignInResponse on the caller's dispatcher: the
 * nested user data is flattened into a SignInInfo, the top-level status fields are copied onto the
 * response, and the whole result is wrapped in Result2.
 */
package app.mappers.signup

import com.miriria.data.network.dto.login.signin.SignInDto
import com.miriria.domain.entities.signin.SignInInfo
import com.miriria.domain.entities.signin.SignInResponse
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps SignInDto (data layer) → SignInResponse / SignInInfo (domain layer).
 * Missing fields fall back to empty strings, empty lists or false.
 */
object SignInMapper {

    suspend fun map(
        dto: SignInDto,
        context: CoroutineDispatcher,
    ): Result2<SignInResponse> = withContext(context) {
        try {
            // Arguments are positional, so their order must match the SignInInfo constructor; a
            // null data block yields info with every field empty or false rather than a failure.
            val info = SignInInfo(
                dto.data?.userId           ?: "",
                dto.data?.fullName         ?: "",
                dto.data?.userName         ?: "",
                dto.data?.email            ?: "",
                dto.data?.description      ?: "",
                dto.data?.profileImageUrl  ?: "",
                dto.data?.token            ?: "",
                // only mutable lists are passed on; anything else becomes an empty list
                (dto.data?.blockedUser as? MutableList<String>)   ?: emptyList(),
                (dto.data?.blockedByUser as? MutableList<String>) ?: emptyList(),
                dto.data?.creator          == true,
                dto.data?.followingList    ?: emptyList(),
                dto.data?.accessToken      ?: "",
                dto.data?.userType         ?: "",
                dto.data?.verified         ?: false
            )
            Result2.success(
                SignInResponse(info).apply {
                    status        = dto.status
                    statusMessage = dto.statusMessage
                    statusCode    = dto.statusCode
                }
            )
        } catch (e: Throwable) {
            // A Throwable from any step above, such as a failed constructor call, is returned here
            // instead of reaching the caller.
            Result2.failure(e)
        }
    }
}
