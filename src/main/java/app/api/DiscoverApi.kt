/*
 * Declares the Retrofit calls behind the discover screens: video searches and fresh arrivals, top
 * profiles, category lists and videos, hashtag and sound lists, challenge lists and curated rail
 * details. Several endpoints come in pairs. One call returns ApiResult with a parsed DTO, and a
 * Raw twin returns Response<ResponseBody> with the status code and the unparsed body. A pair's two
 * calls share a path but need not share parameters. Paging is by limit and offset query values,
 * which are passed through unchanged.
 */
package app.api

import com.miriria.data.network.curation.WidgetDetailDataDto
import com.miriria.data.network.dto.discover.AllCategoriesDto
import com.miriria.data.network.dto.discover.WidgetDataDto
import com.miriria.data.network.dto.discover.allVideos.AllVideoInfoDto
import com.miriria.data.network.dto.discover.challenges.DiscoverChallengesDto
import com.miriria.data.network.dto.discover.hashtag.DiscoverHashtagInfoDto
import com.miriria.data.network.dto.discover.sounds.DiscoverSoundsDataDto
import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverApi {

    /**
     * contentType goes out under the key c_type; for example getAllVideos("cat", 10, 30, "video")
     * requests v1/discover/allVideos?search=cat&limit=10&offset=30&c_type=video.
     */
    @GET("v1/discover/allVideos")
    suspend fun getAllVideos(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("c_type") contentType: String
    ): ApiResult<AllVideoInfoDto>

    /**
     * Unlike getAllVideos, this raw twin sends no c_type, so the two calls build different
     * requests for the same search.
     */
    @GET("v1/discover/allVideos")
    suspend fun getAllVideosRaw(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    @GET("v1/discover/video/freshArrival")
    suspend fun getFreshArrivalVideos(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("c_type") contentType: String
    ): ApiResult<WidgetDataDto>

    @GET("v1/discover/topProfiles")
    suspend fun getTopProfiles(
        @Query("search") query: String
    ): ApiResult<WidgetDataDto>

    /**
     * Sends the same request as getTopProfiles; the caller decodes the returned body itself and
     * must close it.
     */
    @GET("v1/discover/topProfiles")
    suspend fun getTopProfilesRaw(
        @Query("search") query: String
    ): Response<ResponseBody>

    /**
     * Filters by categoryId and c_type only; there is no search, limit or offset, so this call
     * cannot page.
     */
    @GET("v1/discover/videos")
    suspend fun getDiscoverVideos(
        @Query("categoryId") categoryId: String,
        @Query("c_type") contentType: String
    ): ApiResult<WidgetDataDto>

    @GET("v1/discover/categories/allCategories")
    suspend fun getAllCategories(
        @Query("search") query: String
    ): ApiResult<AllCategoriesDto>

    @GET("v1/discover/categories")
    suspend fun getCategoryVideos(
        @Query("categoryId") categoryId: String
    ): ApiResult<WidgetDataDto>

    @GET("v1/hashtag/list")
    suspend fun getHashtagList(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DiscoverHashtagInfoDto>

    @GET("v1/hashtag/list")
    suspend fun getHashtagListRaw(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    @GET("v1/hashtag/trending")
    suspend fun getTrendingHashtags(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DiscoverHashtagInfoDto>

    @GET("v2/sound/list")
    suspend fun getSounds(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DiscoverSoundsDataDto>

    /**
     * The filter text goes under the key title here, not search as in getTrendingChallenges.
     */
    @GET("v1/challenges/list")
    suspend fun getChallengeList(
        @Query("title") title: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DiscoverChallengesDto>

    @GET("v1/challenges/list")
    suspend fun getChallengeListRaw(
        @Query("title") title: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    @GET("v1/challenges/trending")
    suspend fun getTrendingChallenges(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DiscoverChallengesDto>

    /**
     * railId selects the curated rail, and its items are paged by limit and offset.
     */
    @GET("v1/content/curated/id")
    suspend fun getCuratedRailDetail(
        @Query("railId") railId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<WidgetDetailDataDto>

    @GET("v1/content/curated/id")
    suspend fun getCuratedRailDetailRaw(
        @Query("railId") railId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>
}
