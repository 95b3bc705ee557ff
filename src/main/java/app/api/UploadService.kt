/*
 * PUTs a raw body to a URL given per call and returns the unparsed Retrofit Response.
 */
package app.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadService {
    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
