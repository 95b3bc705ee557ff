/*
 * Declares the Retrofit calls for hashtag pages: hashtag detail by name, recently used hashtags
 * and a hashtag's videos. Each is offered both parsed into a DTO through ApiResult and as a Raw
 * Response<ResponseBody>. Paired calls send identical parameters, so switching between them
 * changes only how the reply is handled.
 */
package app.api

import com.miriria.data.network.dto.feed.FeedVideoResDto
import com.miriria.data.network.dto.hashtagDetail.HashtagDetailDto
import com.miriria.data.network.dto.hashtagDetail.HashtagRecentDto
import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HashtagApi {

    @GET("v2/hashtag")
    suspend fun getHashtagDetail(
        @Query("name") hashtag: String
    ): ApiResult<HashtagDetailDto>

    @GET("v2/hashtag")
    suspend fun getHashtagDetailRaw(
        @Query("name") hashtag: String
    ): Response<ResponseBody>

    @GET("v1/hashtag/recent")
    suspend fun getRecentHashtags(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<HashtagRecentDto>

    @GET("v1/hashtag/recent")
    suspend fun getRecentHashtagsRaw(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    /**
     * The parameter order here is limit, offset, hashtagName, while FeedApi.getHashtagVideos calls
     * the same path with the name first.
     */
    @GET("v2/hashtag/videos")
    suspend fun getHashtagVideos(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("hashtagName") hashtagName: String
    ): ApiResult<FeedVideoResDto>

    @GET("v2/hashtag/videos")
    suspend fun getHashtagVideosRaw(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("hashtagName") hashtagName: String
    ): Response<ResponseBody>
}
