package app.usecase.signup

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.signup.SignUpRequest
import kotlinx.coroutines.flow.Flow

/**
 * Callers get a Flow rather than a result; the sign-up request is sent only when it is collected.
 */
interface SignUpUseCase : SuspendUseCase<SignUpRequest, Flow<Result2<BaseResponse>>>
