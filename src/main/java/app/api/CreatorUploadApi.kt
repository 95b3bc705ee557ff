/*
 * Declares the Retrofit calls behind creating a post: lookups for sounds, stickers, categories,
 * taggable users and videos, a repost check, a signed-URL request, and the final upload and post
 * update. Each method is a suspend call returning ApiResult over its DTO. Query arguments are
 * appended to the URL in the order they are declared, and request bodies are serialized by
 * whichever converter the Retrofit instance is built with.
 */
package app.api

import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.creator.addMusic.AddMusicResDto
import com.miriria.data.network.dto.creator.addStickers.StickersResDto
import com.miriria.data.network.dto.creator.autoSuggestion.AutoSuggestionInfoDto
import com.miriria.data.network.dto.creator.category.CategoryResDto
import com.miriria.data.network.dto.creator.checkRepostVideo.CheckRepostVideoResDto
import com.miriria.data.network.dto.creator.s3url.S3UrlResDto
import com.miriria.data.network.dto.creator.tagFriend.TagFriendResDto
import com.miriria.domain.entities.creator.upload.UpdatePostRequest
import com.miriria.domain.entities.creator.upload.UploadVideoParams
import app.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CreatorUploadApi {

    /**
     * An empty query is still sent as search= rather than being left out; for example
     * searchSounds("", 20, 0) requests v1/sound/list?search=&limit=20&offset=0.
     */
    @GET("v1/sound/list")
    suspend fun searchSounds(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<AddMusicResDto>

    /**
     * Unlike the other paged calls here, offset is declared before limit, so positional callers
     * must pass them in that order.
     */
    @GET("v1/creator/stickers")
    suspend fun getStickers(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ApiResult<StickersResDto>

    @GET("v1/creator/categories")
    suspend fun getCategories(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<CategoryResDto>

    @GET("v1/user/list")
    suspend fun getTagFriendUsers(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<TagFriendResDto>

    @GET("v1/creator/video/reposted")
    suspend fun checkVideoReposted(
        @Query("videoId") videoId: String
    ): ApiResult<CheckRepostVideoResDto>

    @GET("v1/creator/signedUrl")
    suspend fun getSignedUrl(
        @Query("type") type: String
    ): ApiResult<S3UrlResDto>

    @PUT("v1/creator/updatePost")
    suspend fun updatePost(
        @Body request: UpdatePostRequest
    ): ApiResult<BaseResponseDto>

    /**
     * Hits the same v1/discover/allVideos path as DiscoverApi.getAllVideos, but sends no c_type
     * and parses the reply into AutoSuggestionInfoDto.
     */
    @GET("v1/discover/allVideos")
    suspend fun searchAllVideos(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<AutoSuggestionInfoDto>

    @POST("v2/creator/uploadVideo")
    suspend fun uploadVideo(
        @Body uploadVideoParams: UploadVideoParams
    ): ApiResult<BaseResponseDto>
}
