/*
 * Runs the email check, sign-in, password reset, sign-up and social login calls through
 * AuthService and returns each reply as a Result2. Every method takes the same path. It builds the
 * request body, calls the service, and on ApiResult.Success rebuilds the success around the mapped
 * data with the same code and headers. It then converts the result with toResult and flatten. Only
 * the data is remapped; code and headers are kept as they arrived.
 */
package app.discover2

import app.api.AuthService
import app.mappers.signup.ForgotPasswordMapper
import app.mappers.signup.SignInMapper
import app.mappers.signup.SignUpMapper
import app.mappers.signup.ValidationEmailMapper
import app.network.ApiResult
import app.network.toResult
import app.remote.api.AuthApi
import app.result.Result2
import app.result.flatten
import app.forgotpassword.ForgotPasswordRequest
import com.miriria.data.network.dto.login.signin.SignInRequestDto
import com.miriria.data.network.dto.login.signup.SignUpRequestDto
import com.miriria.data.network.dto.social.SocialLogInRequestDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import com.miriria.domain.entities.signup.SignUpRequest
import com.miriria.domain.entities.sociallogin.SocialLogInReq
import com.miriria.domain.entities.validationEmail.ValidationEmailRequest
import com.miriria.domain.entities.validationEmail.ValidationEmailResponse
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

/**
 * AuthApi over the login service (AuthService, bound under "login_session"): each request goes out as
 * its DTO and a successful body is mapped on the dispatcher; a failed call passes through unchanged.
 */
class SignInSignUpRepositoryImp(private val dispatcher: CoroutineDispatcher) : AuthApi {
    /**
     * Koin resolves it on first use, under the login_session qualifier, so a missing binding fails
     * at the first call, not when the repository is built.
     */
    private val authService: AuthService by inject(AuthService::class.java, named("login_session"))

    override suspend fun validateEmail(request: ValidationEmailRequest): Result2<ValidationEmailResponse> {
        // Only the email is sent; the rest of the request never reaches the service.
        val result = when (val response = authService.checkCommunity(request.email)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, ValidationEmailMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        // An Error from the service reaches toResult unchanged, so the caller sees its failure as
        // the service reported it.
        return result.toResult().flatten()
    }

    override suspend fun signIn(request: SignInReq): Result2<SignInResponse> {
        // Fields are copied one by one by name, so a field added to SignInReq reaches the service
        // only if it is copied here too.
        val body = SignInRequestDto(
            password = request.password,
            email = request.email,
            firebaseToken = request.firebaseToken,
            deviceId = request.deviceId,
            deviceType = request.deviceType,
            fullName = request.fullName,
            autoCreate = request.autoCreate,
            metaKeys = request.metaKeys,
            userType = request.userType,
            showId = request.showId,
            profileImageUrl = request.profileImageUrl,
        )
        // The mapper runs with the injected dispatcher, which is the only use this class makes of
        // it.
        val result = when (val response = authService.signIn(body)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, SignInMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun forgotPassword(request: ForgotPasswordRequest): Result2<BaseResponse> {
        // A null email is sent as an empty string rather than left out.
        val result = when (val response = authService.forgotPassword(request.email.orEmpty())) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, ForgotPasswordMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun signUp(request: SignUpRequest): Result2<BaseResponse> {
        // Copied field by field as in signIn; sign-up also carries the plan type, terms
        // acceptance, user name and invitation code.
        val body = SignUpRequestDto(
            password = request.password,
            email = request.email,
            fullName = request.fullName,
            deviceId = request.deviceId,
            deviceType = request.deviceType,
            planType = request.planType,
            termConditionAccepted = request.termConditionAccepted,
            userName = request.userName,
            metaKeys = request.metaKeys,
            invitationCode = request.invitationCode,
        )
        val result = when (val response = authService.signUp(body)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, SignUpMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun socialLogIn(request: SocialLogInReq): Result2<SignInResponse> {
        // The social reply goes through SignInMapper because it yields the same SignInResponse as
        // signIn.
        val body = SocialLogInRequestDto(
            email = request.email,
            fullName = request.fullName,
            userId = request.userId,
            userName = request.userName,
            profileImageUrl = request.profileImageUrl,
            deviceId = request.deviceId,
            deviceType = request.deviceType,
            type = request.type,
            socialType = request.socialType,
            termConditionAccepted = request.termConditionAccepted,
            metaKeys = request.metaKeys,
        )
        val result = when (val response = authService.socialLogin(body)) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, SignInMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }
}
