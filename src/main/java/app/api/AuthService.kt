/*
 * Declares the Retrofit endpoints for sign-up, email and social sign-in, the community email
 * check, token refresh and password reset. Each suspend method returns its reply wrapped in
 * ApiResult. The refresh call is the only one returned as a plain Call.
 */
package app.api

import app.network.ApiResult
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.login.refreshToken.RefreshTokenRequestDto
import com.miriria.data.network.dto.login.refreshToken.RefreshTokenResponseDto
import com.miriria.data.network.dto.login.signin.SignInDto
import com.miriria.data.network.dto.login.signin.SignInRequestDto
import com.miriria.data.network.dto.login.signup.SignUpRequestDto
import com.miriria.data.network.dto.login.validationEmail.ValidationEmailResponseDto
import com.miriria.data.network.dto.social.SocialLogInRequestDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {
    @POST("v1/user/signup")
    suspend fun signUp(
        @Body body: SignUpRequestDto,
    ): ApiResult<BaseResponseDto>

    @POST("v1/user/signin")
    suspend fun signIn(
        @Body body: SignInRequestDto,
    ): ApiResult<SignInDto>

    @POST("v1/social-login")
    suspend fun socialLogin(
        @Body body: SocialLogInRequestDto,
    ): ApiResult<SignInDto>

    @GET("v1/user/community/check")
    suspend fun checkCommunity(
        @Query("email") email: String,
    ): ApiResult<ValidationEmailResponseDto>

    /**
     * This method is not suspend and is not wrapped in ApiResult, so the caller gets a Retrofit
     * Call and must execute or enqueue it. Success and the body are then read from the Response.
     */
    @POST("v1/user/refreshToken")
    fun refreshToken(
        @Body body: RefreshTokenRequestDto,
    ): Call<RefreshTokenResponseDto>

    /**
     * Same endpoint and query as UserService.forgotPassword.
     */
    @GET("v1/user/email/forgot-password")
    suspend fun forgotPassword(
        @Query("email") email: String,
    ): ApiResult<BaseResponseDto>
}
