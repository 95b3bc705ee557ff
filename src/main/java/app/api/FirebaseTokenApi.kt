/*
 * Declares the single Retrofit call that sends a FirebaseTokenRequestDto body with PUT to the user
 * profile firebaseToken path, returning ApiResult of FirebaseTokenInfoDto.
 */
package app.api

import com.miriria.data.network.dto.fcm.FirebaseTokenInfoDto
import com.miriria.data.network.dto.fcm.FirebaseTokenRequestDto
import app.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.PUT

interface FirebaseTokenApi {

    @PUT("v1/user/profile/firebaseToken")
    suspend fun updateFirebaseToken(
        @Body firebaseTokenRequest: FirebaseTokenRequestDto
    ): ApiResult<FirebaseTokenInfoDto>
}
