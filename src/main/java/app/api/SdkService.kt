/*
 * Declares one SDK initialization call; its request metadata travels as headers and the api key
 * goes in the query string.
 */
package app.api

import app.network.ApiResult
import com.miriria.data.network.dto.userValidation.UserValidationResponseDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SdkService {
    /**
     * Every header value is a non-null String, so all five must be supplied on each call.
     */
    @GET("v1/sdk/initialize")
    suspend fun initializeSdk(
        @Header("access_token") accessToken: String,
        @Header("sdk-version") sdkVersion: String,
        @Header("app-platform") appPlatform: String,
        @Header("request-timestamp") timestamp: String,
        @Header("device-id") deviceId: String,
        @Query("api-key") apiKey: String,
    ): ApiResult<UserValidationResponseDto>
}
