/*
 * Sends an upload request for a video through CreatorUploadApi.uploadVideo and converts the
 * ApiResult into a Result2. Success data goes through AnalyticsMapper with Dispatchers.IO, and
 * failures go through ResultMapper.
 */
package app.usecase.repost

import app.analytics3.AnalyticsMapper
import app.api.CreatorUploadApi
import app.network.ApiResult
import app.network.ResultMapper
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.creator.upload.UploadVideoParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RepostVideoUseCaseImpl(private val api: CreatorUploadApi) : RepostVideoUseCase {
    override suspend fun execute(input: UploadVideoParams): Flow<Result2<BaseResponse>> = flow {
        // Collecting the flow again uploads again. As an expression, the when has to cover every
        // ApiResult case to compile.
        emit(
            when (val response = api.uploadVideo(input)) {
                is ApiResult.Success -> AnalyticsMapper.map(response.data, Dispatchers.IO)
                is ApiResult.Failure -> ResultMapper.map(response)
            }
        )
    }
}
