/*
 * Converts a network base-response DTO into a domain BaseResponse on a caller-chosen dispatcher
 * and wraps the outcome in Result2.
 */
package app.analytics3

import app.result.Result2
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object AnalyticsMapper {

    suspend fun map(dto: BaseResponseDto, dispatcher: CoroutineDispatcher): Result2<BaseResponse> = withContext(dispatcher) {
        try {
            val baseResponse = BaseResponse().apply {
                // A null status or message becomes an empty string, and any Throwable raised while
                // building is returned as a failure.
                status = dto.status.orEmpty()
                statusMessage =
                    dto.statusMessage.orEmpty()
                      statusCode  = dto.statusCode

            }
            Result2.success(baseResponse)
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
