/*
 * Asks CreatorUploadApi whether a video was reposted, then turns the ApiResult into a Result2.
 * Success data goes through CheckRepostVideoMapper with Dispatchers.IO, and failures go through
 * ResultMapper.
 */
package app.usecase.repost

import app.api.CreatorUploadApi
import app.creator.mapper.CheckRepostVideoMapper
import app.network.ApiResult
import app.network.ResultMapper
import app.result.Result2
import com.miriria.domain.entities.creator.CheckRepostVideoParams
import com.miriria.domain.entities.creator.upload.CheckRepostVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckRepostSourceImpl(private val api: CreatorUploadApi) : CheckRepostSource {
    override suspend fun execute(input: CheckRepostVideoParams): Flow<Result2<CheckRepostVideo>> = flow {
        // This when is an expression, so it compiles only while Success and Failure cover every
        // ApiResult. A new subtype would need its own branch. Each collection emits one result.
        emit(
            when (val response = api.checkVideoReposted(input.videoId)) {
                is ApiResult.Success -> CheckRepostVideoMapper.map(response.data, Dispatchers.IO)
                is ApiResult.Failure -> ResultMapper.map(response)
            }
        )
    }
}
