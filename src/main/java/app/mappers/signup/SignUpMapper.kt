/*
 * Copies status, code and message of a sign-up network reply into a domain BaseResponse on the
 * given dispatcher and wraps it in Result2.
 */
package app.mappers.signup

import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object SignUpMapper {

    suspend fun map(
        dto: BaseResponseDto,
        context: CoroutineDispatcher
    ): Result2<BaseResponse> = withContext(context) {
        try {
            Result2.success(
                BaseResponse().apply {
                    status        = dto.status
                    statusCode    = dto.statusCode
                    statusMessage = dto.statusMessage
                }
            )
        } catch (e: Throwable) {
            // Any Throwable raised while building the entity ends up here as a failure value.
            Result2.failure(e)
        }
    }
}
