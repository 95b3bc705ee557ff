/*
 * Checks the SDK key. validateUser passes the request's fields to SdkService.initializeSdk and
 * maps a successful body through UserValidationMapper on the dispatcher. An API error passes
 * through unchanged, and both outcomes come back as one Result2. execute wraps the same call in a
 * one-shot flow for the use-case interface.
 */
package data

import app.api.SdkService
import app.data.mapper.UserValidationMapper
import app.network.ApiResult
import app.network.toResult
import app.remote.api.UserValidationApi
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.domain.entities.userValidation.UserValidationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.ValidationRepository

/**
 * The SDK key check over SdkService (GET v1/sdk/initialize): the signed request goes out in the
 * headers and the api-key query; a refusal comes back as a failure.
 */
class SdkRepositoryImpl(
    private val api: SdkService,
    private val dispatcher: CoroutineDispatcher,
) : UserValidationApi, ValidationRepository {

    override suspend fun validateUser(request: UserValidationRequest): Result2<UserValidationResponse> {
        val result = when (val response = api.initializeSdk(
            request.accessToken,
            request.sdkVersion,
            request.appPlatform,
            request.requestTimeStamp,
            request.deviceId,
            request.apiKey,
        )) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, UserValidationMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        // flatten merges the mapper's result into the API result, so a mapping failure and a
        // network failure reach callers in the same shape.
        return result.toResult().flatten()
    }

    override suspend fun execute(input: UserValidationRequest): Flow<Result2<UserValidationResponse>> = flow {
        // The validation call runs each time the flow is collected.
        emit(validateUser(input))
    }
}
