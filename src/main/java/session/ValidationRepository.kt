package session

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.domain.entities.userValidation.UserValidationResponse
import kotlinx.coroutines.flow.Flow

/**
 * The SDK key check (GET v1/sdk/initialize) for one signed request; the flow emits its one outcome.
 */
interface ValidationRepository : SuspendUseCase<UserValidationRequest, Flow<Result2<UserValidationResponse>>>
