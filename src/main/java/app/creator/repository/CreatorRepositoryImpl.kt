/*
 * Implements CreatorRepository on top of CreatorUploadApi, turning each network response into a
 * Result2 for the domain layer. Every method follows the same path: it calls one API endpoint, and
 * on success it runs the body through a mapper along with the injected dispatcher and keeps the
 * HTTP code and headers. It then converts the ApiResult with toResult and collapses the nested
 * Result2 with flatten. The class holds no mutable state of its own, only its constructor
 * dependencies.
 */
package app.creator.repository

import app.api.CreatorUploadApi
import app.draft.DraftRepository
import app.network.ApiResult
import app.network.toResult
import app.remote.api.CreatorRepository
import app.result.Result2
import app.result.flatten
import app.creator.mapper.AutoSuggestionMapper
import app.creator.mapper.CategoryListMapper
import app.creator.mapper.CheckRepostVideoMapper
import app.creator.mapper.MusicMapper
import app.analytics3.AnalyticsMapper as ResponseMapper
import app.creator.mapper.S3UrlMapper
import app.creator.mapper.StickerMapper
import app.creator.mapper.TagFriendMapper
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.creator.CheckRepostVideoParams
import com.miriria.domain.entities.creator.CreatorParams
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionInfo
import com.miriria.domain.entities.creator.category.CategoryList
import com.miriria.domain.entities.creator.clipart.StickersList
import com.miriria.domain.entities.creator.music.MusicList
import com.miriria.domain.entities.creator.tagUser.TagFriendList
import com.miriria.domain.entities.creator.upload.CheckRepostVideo
import com.miriria.domain.entities.creator.upload.S3Url
import com.miriria.domain.entities.creator.upload.SignedUrlParams
import com.miriria.domain.entities.creator.upload.UpdatePostRequest
import com.miriria.domain.entities.creator.upload.UploadVideoParams
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher stored as scope is never used directly in this class; every mapper call receives
 * it.
 */
class CreatorRepositoryImpl(
    private val remoteDataSource: CreatorUploadApi,
    private val scope: CoroutineDispatcher,
    private val resultWrapper: DraftRepository,
) : CreatorRepository {

    // Each call maps a successful body through its mapper and keeps code and headers;
    // errors are passed on unchanged.
    override suspend fun updatePost(body: UpdatePostRequest): Result2<BaseResponse> {
        // The success branch rebuilds ApiResult.Success so that its payload is the mapper's
        // Result2, which is why the declared type is a result nested inside an ApiResult.
        val result: ApiResult<Result2<BaseResponse>> = when (val response = remoteDataSource.updatePost(body)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                ResponseMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        // toResult gives a result whose value is itself a Result2, and flatten merges the two
        // layers, so the caller gets one Result2<BaseResponse> whether the API call or the mapping
        // decided the outcome.
        return result.toResult().flatten()
    }

    /**
     * Mirrors updatePost, including mapping the body through the type imported as ResponseMapper.
     */
    override suspend fun uploadVideo(body: UploadVideoParams): Result2<BaseResponse> {
        val result: ApiResult<Result2<BaseResponse>> = when (val response = remoteDataSource.uploadVideo(body)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                ResponseMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getStickersList(limit: Int,offset:Int): Result2<StickersList> {
        // Named arguments send offset and limit to getStickers, so this method's (limit, offset)
        // parameter order need not match the API's order.
        val result: ApiResult<Result2<StickersList>> = when (val response = remoteDataSource.getStickers(offset = offset, limit = limit)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                StickerMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getMusicList(search:String?,limit: Int,offset: Int): Result2<MusicList> {
        // orEmpty turns a null search into an empty string, so the endpoint always gets a non-null
        // query; limit and offset are passed by position.
        val result: ApiResult<Result2<MusicList>> = when (val response = remoteDataSource.searchSounds(search.orEmpty(), limit, offset)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                MusicMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getCategoryList(type: String, limit: Int, offset: Int): Result2<CategoryList> {
        // Arguments are positional, so this call depends on getCategories taking type, limit and
        // offset in exactly that order.
        val result: ApiResult<Result2<CategoryList>> = when (val response = remoteDataSource.getCategories(type,limit,offset)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                CategoryListMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getTaggedUsers(limit: Int, offset: Int): Result2<TagFriendList> {
        // limit and offset are passed by position here, unlike the named arguments used for
        // stickers.
        val result: ApiResult<Result2<TagFriendList>> = when (val response = remoteDataSource.getTagFriendUsers(limit,offset)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                TagFriendMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getAutoSuggestion(body: CreatorParams): Result2<AutoSuggestionInfo> {
        // Only search, limit and offset from body go into the request, but AutoSuggestionMapper
        // also receives the whole body, so the request parameters are available when
        // AutoSuggestionInfo is built.
        val result: ApiResult<Result2<AutoSuggestionInfo>> = when (val response = remoteDataSource.searchAllVideos(body.search,body.limit,body.offset)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                AutoSuggestionMapper.map(response.data, scope, body)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getS3Url(body: SignedUrlParams): Result2<S3Url> {
        // Only body.type is sent to getSignedUrl; S3UrlMapper gets the full params object together
        // with the response.
        val result: ApiResult<Result2<S3Url>> = when (val response = remoteDataSource.getSignedUrl(body.type)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                S3UrlMapper.map(response.data, scope, body)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun checkIsVideoReposted(body: CheckRepostVideoParams): Result2<CheckRepostVideo> {
        // Only videoId from the params is sent, and the mapper receives just the response data and
        // the dispatcher.
        val result: ApiResult<Result2<CheckRepostVideo>> = when (val response = remoteDataSource.checkVideoReposted(body.videoId)) {
            is ApiResult.Success -> ApiResult.Success(
                response.code,
                response.headers,
                CheckRepostVideoMapper.map(response.data, scope)
            )
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }
}
