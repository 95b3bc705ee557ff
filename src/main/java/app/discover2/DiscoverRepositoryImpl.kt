/*
 * Fetches the discover screens' data (hashtags, challenges, sounds, categories, profiles and
 * videos) from DiscoverApi and turns each response into a domain result. Typed methods branch on
 * the ApiResult: on success they keep the status code and headers, replace the body with a
 * mapper's output, and then reduce everything to a single Result2. The "InString" methods skip
 * that branching and give the raw API result to ObjectToStringMapper to get a string form. Each
 * call is independent, with no shared state beyond the two constructor dependencies, so methods
 * can be called in any order.
 */
package app.discover2

import app.network.ApiResult
import app.api.DiscoverApi
import app.network.toResult
import app.discover.mapper.AllCategoriesMapper
import app.discover.mapper.AllVideoMapper
import app.discover.mapper.DiscoverChallengesMapper
import app.discover.mapper.DiscoverHashtagMapper
import app.discover.mapper.DiscoverMapper
import app.discover.mapper.DiscoverSoundsMapper
import app.mapper2.ObjectToStringMapper
import app.remote.api.DiscoverRepository
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.discover.AllCategories
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import kotlinx.coroutines.CoroutineDispatcher

/**
 * remoteDataSource is the only source of data, since nothing is cached. coroutineContext is a
 * dispatcher handed to every mapper call, not the caller's coroutine context, despite its name.
 */
class DiscoverRepositoryImpl(private val remoteDataSource: DiscoverApi,
                             private val coroutineContext: CoroutineDispatcher) : DiscoverRepository {
    /**
     * Uses the raw hashtag endpoint with the same search, limit and offset as getHashtagSearch.
     * Any success or error handling happens inside ObjectToStringMapper, not here.
     */
    override suspend fun getHashtagSearchInString(request: DiscoverRequest): Result2<String> {
        return ObjectToStringMapper.map(remoteDataSource.getHashtagListRaw(request.search, request.limit, request.offset), coroutineContext)
    }

    override suspend fun getHashtagSearch(request: DiscoverRequest): Result2<DiscoverHashtagInfo> {
        // Map the payload of a successful response, pass errors through unchanged
        val result = when (val response = remoteDataSource.getHashtagList(request.search, request.limit, request.offset)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                with(DiscoverHashtagMapper) { response.data.map(coroutineContext) })
            is ApiResult.Error -> response
        }
        // The mapper's output is itself a Result2, so toResult yields a nested result and flatten
        // reduces it to one level. A failed mapping and a failed request therefore reach the
        // caller in the same shape.
        return result.toResult().flatten()
    }

    override suspend fun getFreshArrival(request: DiscoverRequest): Result2<DiscoverInfo> {
        // Differs from getHashtagSearch in also sending request.type, and it shares DiscoverMapper
        // with getProfile, getCategoryWiseVideo and getCategories.
        val result = when (val response = remoteDataSource.getFreshArrivalVideos(request.search, request.limit, request.offset,request.type)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                DiscoverMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getChallengesSearch(request: DiscoverRequest): Result2<DiscoverChallenges> {
        // Calls the challenge search endpoint and maps with DiscoverChallengesMapper, the same
        // mapper getChallenges uses for trending challenges.
        val result = when (val response = remoteDataSource.getChallengeList(request.search, request.limit, request.offset)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                with(DiscoverChallengesMapper) { response.data.map(coroutineContext) })
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getAllCategories(request: DiscoverRequest): Result2<AllCategories> {
        // Only request.search is sent; limit and offset are ignored, so paging fields on the
        // request have no effect here.
        val result = when (val response = remoteDataSource.getAllCategories(request.search)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                AllCategoriesMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getSounds(request: DiscoverRequest): Result2<DiscoverSoundsData> {
        // Same search, limit and offset paging as the hashtag and challenge searches, mapped by
        // DiscoverSoundsMapper.
        val result = when (val response = remoteDataSource.getSounds(request.search, request.limit, request.offset)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                DiscoverSoundsMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getProfile(request: DiscoverRequest): Result2<DiscoverInfo> {
        // Only request.search reaches the top-profiles endpoint. The response goes through
        // DiscoverMapper, so the result is a DiscoverInfo like the video methods.
        val result = when (val response = remoteDataSource.getTopProfiles(request.search)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                DiscoverMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getCategoryWiseVideo(request: DiscoverRequest): Result2<DiscoverInfo> {
        // Keyed by request.categoryId and request.type; search, limit and offset are not sent.
        val result = when (val response = remoteDataSource.getDiscoverVideos(request.categoryId, request.type)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                DiscoverMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getCategories(request: DiscoverRequest): Result2<DiscoverInfo> {
        // Only request.categoryId is sent, unlike getCategoryWiseVideo, which also passes type.
        val result = when (val response = remoteDataSource.getCategoryVideos(request.categoryId)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                DiscoverMapper.map(response.data, coroutineContext))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getAllVideosInString(request: DiscoverRequest): Result2<String> {
        // Raw counterpart of getAllVideos, but it sends no request.type.
        return ObjectToStringMapper.map(remoteDataSource.getAllVideosRaw(request.search, request.limit, request.offset), coroutineContext)
    }

    override suspend fun getChallenges(request: DiscoverRequest): Result2<DiscoverChallenges> {
        val result = when (val response = remoteDataSource.getTrendingChallenges(request.search, request.limit, request.offset)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                with(DiscoverChallengesMapper) { response.data.map(coroutineContext) })
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getAllVideos(request: DiscoverRequest): Result2<AllVideoInfo> {
        // The whole request is also handed to AllVideoMapper, so the mapper can use request fields
        // beyond those sent to the endpoint.
        val result = when (val response = remoteDataSource.getAllVideos(request.search, request.limit, request.offset, request.type)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                AllVideoMapper.map(response.data, coroutineContext, request))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getChallengesSearchInString(request: DiscoverRequest): Result2<String> {
        // Raw counterpart of getChallengesSearch, with the same search, limit and offset.
        return ObjectToStringMapper.map(remoteDataSource.getChallengeListRaw(request.search, request.limit, request.offset), coroutineContext)
    }

    override suspend fun getProfileInString(request: DiscoverRequest): Result2<String> {
        // Raw counterpart of getProfile; again only request.search is sent.
        return ObjectToStringMapper.map(remoteDataSource.getTopProfilesRaw(request.search), coroutineContext)
    }

    override suspend fun getHashtag(request: DiscoverRequest): Result2<DiscoverHashtagInfo> {
        // Trending-hashtag endpoint with search, limit and offset, mapped like getHashtagSearch
        // into a DiscoverHashtagInfo.
        val result = when (val response = remoteDataSource.getTrendingHashtags(request.search, request.limit, request.offset)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers,
                with(DiscoverHashtagMapper) { response.data.map(coroutineContext) })
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }
}
