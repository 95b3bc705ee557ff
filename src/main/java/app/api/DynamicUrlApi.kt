/*
 * Fetches an arbitrary URL given at call time, and @Streaming makes the body arrive as a stream
 * rather than being buffered whole in memory.
 */
package app.api

import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DynamicUrlApi {

    @Streaming
    @GET
    suspend fun fetchUrl(@Url url: String): ApiResult<ResponseBody>
}
