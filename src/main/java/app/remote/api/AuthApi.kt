/*
 * Declares the authentication calls: each suspend function takes one request object and returns
 * its response wrapped in Result2.
 */
package app.remote.api

import app.forgotpassword.ForgotPasswordRequest
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import com.miriria.domain.entities.signup.SignUpRequest
import com.miriria.domain.entities.sociallogin.SocialLogInReq
import com.miriria.domain.entities.validationEmail.ValidationEmailRequest
import com.miriria.domain.entities.validationEmail.ValidationEmailResponse

interface AuthApi {
    suspend fun validateEmail(request: ValidationEmailRequest): Result2<ValidationEmailResponse>
    /**
     * signIn and socialLogIn both yield SignInResponse, so either sign-in path hands the caller
     * the same result shape.
     */
    suspend fun signIn(request: SignInReq): Result2<SignInResponse>
    suspend fun forgotPassword(request: ForgotPasswordRequest): Result2<BaseResponse>
    suspend fun signUp(request: SignUpRequest): Result2<BaseResponse>
    suspend fun socialLogIn(request: SocialLogInReq): Result2<SignInResponse>
}
