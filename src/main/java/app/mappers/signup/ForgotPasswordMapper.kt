/*
 * Copies the status fields of a forgot-password network reply into a domain BaseResponse, running
 * on the given dispatcher and wrapping the entity in Result2.
 */
package app.mappers.signup

import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ForgotPasswordMapper {

    suspend fun map(
        dto: BaseResponseDto,
        context: CoroutineDispatcher
    ): Result2<BaseResponse> = withContext(context) {
        // Anything thrown while building the entity is returned as failure rather than thrown.
        try {
            Result2.success(
                BaseResponse().apply {
                    status       = dto.status
                    statusMessage = dto.statusMessage
                    statusCode   = dto.statusCode
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
