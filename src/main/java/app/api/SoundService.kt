/*
 * Declares the sound detail lookup and a limit/offset-paged list of videos for one sound id.
 */
package app.api

import app.network.ApiResult
import com.miriria.data.network.dto.feed.FeedVideoResDto
import com.miriria.data.network.dto.soundDetail.SoundDetailDataDto
import retrofit2.http.GET
import retrofit2.http.Query

interface SoundService {

    @GET("v2/sound/details")
    suspend fun getSoundDetails(
        @Query("soundId") soundId: String
    ): ApiResult<SoundDetailDataDto>

    /**
     * limit and offset go out as query values; for example, limit 20 and offset 40 ask for the
     * third page of 20.
     */
    @GET("v1/creator/fetchVideoListBySoundId")
    suspend fun fetchVideosBySoundId(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("soundId") soundId: String
    ): ApiResult<FeedVideoResDto>
}
