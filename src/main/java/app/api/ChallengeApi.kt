/*
 * Declares Retrofit calls for challenge data: a paged challenge detail by hashtag id, fetched
 * either parsed into ChallengeDetailDto or as a raw response, and a widget configuration looked up
 * by product id.
 */
package app.api

import com.miriria.data.network.dto.challengeDetail.ChallengeDetailDto
import com.miriria.data.network.dto.challengeDetail.widgetConfig.WidgetConfigDto
import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChallengeApi {

    @GET("v1/challenges/detail")
    suspend fun getChallengeDetail(
        @Query("hashtagId") hashtagId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<ChallengeDetailDto>

    /**
     * Sends the same request as getChallengeDetail, but Response<ResponseBody> hands back the HTTP
     * status and the unparsed body for the caller to decode and close.
     */
    @GET("v1/challenges/detail")
    suspend fun getChallengeDetailRaw(
        @Query("hashtagId") hashtagId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    @GET("v1/challenges/widgetDetailByProductId")
    suspend fun getWidgetDetailByProductId(
        @Query("productId") productId: String
    ): ApiResult<WidgetConfigDto>
}
