/*
 * Contract for account deletion: a call with no parameters that yields a flow of the wrapped base
 * response.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendProducer
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.Flow

interface DeleteAccountUseCase :
    SuspendProducer<Flow<Result2<BaseResponse>>>
