/*
 * Fetches a sound's details and its video feed from a remote service and turns each API result
 * into a domain Result2. A successful payload is mapped on the injected dispatcher and re-wrapped
 * with the original code and headers. Errors go straight to ResultMapper.
 */
package app.peltebex

import app.api.SoundService
import app.feed.mapper.FeedVideoMapper
import app.mapper2.SoundDetailMapper
import app.remote.api.SoundFeedApi
import app.result.Result2
import app.result.flatten
import app.network.ApiResult
import app.network.ResultMapper
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.soundDetail.SoundDetailData
import kotlinx.coroutines.CoroutineDispatcher

class SoundDetailRepositoryImpl(
    private val remoteDataSource: SoundService,
    private val dispatcher: CoroutineDispatcher
) : SoundFeedApi {
    override suspend fun getSoundDetail(id: String): Result2<SoundDetailData> {
        // The mapper yields its own Result2, so flatten merges that inner result with the outer
        // one into a single level.
        return when(val response = remoteDataSource.getSoundDetails(id)) {
            is ApiResult.Success -> ResultMapper.toResult(ApiResult.Success(
                code = response.code,
                headers = response.headers,
                data = SoundDetailMapper.map(response.data,dispatcher)
            )).flatten()
            is ApiResult.Error -> ResultMapper.toResult(response)
        }
    }

    /**
     * Follows the same path as getSoundDetail; page and size go to the service unchecked.
     */
    override suspend fun getHomeFeed(page: Int, size: Int, id: String): Result2<HomeFeed> {
        return when(val response = remoteDataSource.fetchVideosBySoundId(page, size, id)) {
            is ApiResult.Success -> ResultMapper.toResult(ApiResult.Success(
                code = response.code,
                headers = response.headers,
                data = FeedVideoMapper.mapFeedVideo(response.data, dispatcher)
            )).flatten()
            is ApiResult.Error -> ResultMapper.toResult(response)
        }
    }
}
