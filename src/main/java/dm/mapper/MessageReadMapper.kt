/*
 * Builds a BaseResponse, on the given dispatcher and wrapped in Result2, from a message-read
 * response that may itself be null.
 */
package dm.mapper

import app.result.Result2
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object MessageReadMapper {
    suspend fun map(
        dto: BaseResponseDto?,
        coroutineContext: CoroutineDispatcher
    ): Result2<BaseResponse> =
        withContext(coroutineContext) {
            try {
                Result2.success(
                    BaseResponse().apply {
                        status = dto?.status ?: ""
                        statusMessage = dto?.statusMessage ?: ""
                        // A null DTO or missing fields still succeed: status and statusMessage
                        // become empty strings and statusCode becomes -1, which marks an absent
                        // code.
                        statusCode = dto?.statusCode ?: -1
                    }
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }

}
