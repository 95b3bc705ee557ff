/*
 * Builds ClientUserInfo from the sign-in response on the caller's dispatcher. It turns the status
 * string into a boolean and packs the two tokens into UserDetails. An error while building becomes
 * a failed Result2.
 */
package app.feed.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.ClientTokenVerifyResDto
import com.miriria.domain.entities.feed.ClientUserInfo
import com.miriria.domain.entities.user.UserDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps the client sign-in answer (v1/client/signin) to ClientUserInfo; missing tokens become "".
 */
object ClientTokenMapper {
    suspend fun map(dto: ClientTokenVerifyResDto, context: CoroutineDispatcher): Result2<ClientUserInfo> =
        withContext(context) {
            try {
                // success is true only for the exact, case-sensitive status "success", so
                // "SUCCESS" or a null status gives false. refreshToken is filled from
                // dto.data.token, not from a field named refreshToken.
                Result2.success(
                    ClientUserInfo(
                        message = dto.statusMessage,
                        statusCode = dto.statusCode,
                        success = dto.status == "success",
                        userDetails = UserDetails(
                            accessToken = dto.data?.accessToken.orEmpty(),
                            refreshToken = dto.data?.token.orEmpty()
                        )
                    )
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
