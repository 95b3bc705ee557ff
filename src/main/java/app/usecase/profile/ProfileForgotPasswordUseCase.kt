/*
 * Types the forgot-password request: a String goes in, and a Flow of Result2<BaseResponse> comes
 * out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.Flow

interface ProfileForgotPasswordUseCase : SuspendUseCase<String, Flow<Result2<BaseResponse>>>
