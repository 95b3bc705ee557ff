/*
 * Converts a nullable account-deletion response DTO into a BaseResponse on the given dispatcher.
 * The outcome is wrapped in Result2, so an exception thrown while building or filling the entity
 * becomes a failure instead of propagating.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DeleteAccountMapper {
    suspend fun map(dto: BaseResponseDto?, ioDispatcher: CoroutineDispatcher): Result2<BaseResponse> =
        withContext(ioDispatcher) {
            runCatching { BaseResponse() }
                .mapCatching { response ->
                    response.status = dto?.status ?: ""
                    // A null dto yields status "", statusCode -1 and statusMessage "".
                    response.statusCode = dto?.statusCode ?: -1
                    response.statusMessage = dto?.statusMessage ?: ""

                    response
                }.fold(onSuccess = { Result2.success(it) }, onFailure = {
                    Result2.failure(it)
                })
        }
}
