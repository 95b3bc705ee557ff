/*
 * Wraps a plain upload response into a BaseResponse on the supplied dispatcher and returns it as
 * Result2. Only statusCode, statusMessage and status are copied, and no payload is read. Any
 * throwable raised while copying is returned as a failure.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object UploadVideoMapper
{

    suspend fun map(
        baseResponseDto: BaseResponseDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<BaseResponse> = withContext(coroutineContext) {

        try
        {

            // A new BaseResponse is created on each call, so separate calls do not share a result
            // object.
            val uploadResponse = BaseResponse().apply {

                this.statusCode = baseResponseDto.statusCode
                this.statusMessage = baseResponseDto.statusMessage
                this.status = baseResponseDto.status
            }

            return@withContext Result2.success(uploadResponse)

        } catch (throwable: Throwable)
        {

            return@withContext Result2.failure(throwable)
        }
    }

}
