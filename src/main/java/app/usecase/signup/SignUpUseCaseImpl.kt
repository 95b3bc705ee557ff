/*
 * Implements sign-up by calling AuthApi.signUp inside a cold flow, so execute itself does no work
 * until collection.
 */
package app.usecase.signup

import app.remote.api.AuthApi
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.signup.SignUpRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SignUpUseCaseImpl(private val dataSource: AuthApi) : SignUpUseCase {

    override suspend fun execute(request: SignUpRequest): Flow<Result2<BaseResponse>> =
        flow {
            // Emits exactly one value per collection; collecting again sends the sign-up request
            // again.
            emit(dataSource.signUp(request))
        }
}
