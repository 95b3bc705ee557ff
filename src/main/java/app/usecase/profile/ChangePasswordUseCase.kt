/*
 * A ChangePasswordReqDto goes in, and the returned flow carries a BaseResponse wrapped in Result2.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import kotlinx.coroutines.flow.Flow

interface ChangePasswordUseCase : SuspendUseCase<ChangePasswordReqDto, Flow<Result2<BaseResponse>>>
