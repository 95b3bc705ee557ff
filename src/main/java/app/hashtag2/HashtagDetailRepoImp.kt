/*
 * Wraps the hashtag API so that each call returns a Result2 value. The "InString" methods hand the
 * raw API result and the dispatcher to ObjectToStringMapper. The typed methods check the ApiResult
 * first. A failure goes straight through ResultMapper and then flatten. A success has its data
 * cast to the expected DTO and mapped using the dispatcher, then goes the same way as a failure.
 * The only shared state is the API and the dispatcher that the constructor receives.
 */
package app.hashtag2

import app.network.ApiResult
import app.api.HashtagApi
import app.network.ResultMapper
import app.feed.mapper.FeedVideoMapper
import app.mapper2.HashtagDetailMapper
import app.mapper2.HashtagRecentMapper
import app.mapper2.ObjectToStringMapper
import app.remote.api.HashtagDetailRepo
import app.result.Result2
import app.result.flatten
import com.miriria.data.network.dto.feed.FeedVideoResDto
import com.miriria.data.network.dto.hashtagDetail.HashtagDetailDto
import com.miriria.data.network.dto.hashtagDetail.HashtagRecentDto
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo
import com.miriria.domain.entities.hashtagDetail.HashtagRecentInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each mapper call is given the same dispatcher, so all DTO conversion runs with it.
 */
class HashtagDetailRepoImp(
    val remote:HashtagApi,
    val dispatcher: CoroutineDispatcher
) : HashtagDetailRepo {
    override suspend fun getHashtagDetailInString(hashtag:String): Result2<String?> {
        val result = remote.getHashtagDetailRaw(hashtag)
        return ObjectToStringMapper.map(result,dispatcher)

    }

    override suspend fun getHashtagDetail(hashtag: String): Result2<HashtagDetailInfo> {

        val result = remote.getHashtagDetail(hashtag)

        // A Failure never reaches a mapper, so no DTO cast is tried on an error response.
        return when (result) {
            is ApiResult.Failure -> ResultMapper.map(result).flatten()
            is ApiResult.Success -> {
                // The data must be a HashtagDetailDto, or the cast throws ClassCastException.
                val result =
                    HashtagDetailMapper.map(result.data as HashtagDetailDto,dispatcher)
                        .let {
                            // The mapped value is rewrapped with the original status code and
                            // headers, so ResultMapper still sees the response's metadata.
                            ResultMapper.map(ApiResult.Success(code = result.code, headers = result.headers, data = it))
                                .flatten()
                        }
                result
            }
        }
    }

    override suspend fun getHashtagVideos(
        limit: Int,
        offset: Int,
        hashtagPath: String
    ): Result2<HomeFeed> {
        val result = remote.getHashtagVideos(limit, offset, hashtagPath)
        return when (result) {
            is ApiResult.Failure -> ResultMapper.map(result).flatten()
            is ApiResult.Success -> {
                // As in getHashtagDetail, the cast needs a FeedVideoResDto.
                val feedVideos =
                    FeedVideoMapper.mapFeedVideo(result.data as FeedVideoResDto,dispatcher)
                ResultMapper.map(ApiResult.Success(code = result.code, headers = result.headers, data = feedVideos))
                    .flatten()
            }

        }
    }

    override suspend fun getHashtagVideosInString(limit: Int, offset: Int, hashtagPath: String): Result2<String?> {
        val result = remote.getHashtagVideosRaw(limit, offset, hashtagPath)
        return ObjectToStringMapper.map (result, dispatcher )
    }

    /**
     * Only the limit and offset are read from the params.
     */
    override suspend fun getHashtagRecent(params: FeedParams): Result2<HashtagRecentInfo> {
        val result = remote.getRecentHashtags(params.limit,params.offset)
        return when (result) {
            is ApiResult.Failure -> ResultMapper.map(result).flatten()
            is ApiResult.Success -> {
                // The data must be a HashtagRecentDto for the cast to succeed.
                val feedVideos =
                    HashtagRecentMapper.map(result.data as HashtagRecentDto,dispatcher)
                ResultMapper.map(ApiResult.Success(code = result.code, headers = result.headers, data = feedVideos))
                    .flatten()
            }

        }    }

    /**
     * This method sends the same limit and offset as getHashtagRecent, but skips the DTO mapping.
     */
    override suspend fun getHashtagRecentInString(params: FeedParams): Result2<String?> {
        val result = remote.getRecentHashtagsRaw(params.limit,params.offset)
        return ObjectToStringMapper.map(result,dispatcher)
    }
}
