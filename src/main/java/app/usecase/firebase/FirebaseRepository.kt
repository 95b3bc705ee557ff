package app.usecase.firebase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.fcm.FirebaseTokenInfo
import com.miriria.domain.entities.fcm.FirebaseTokenRequest
import kotlinx.coroutines.flow.Flow

/**
 * Registers the device's push token for the signed-in user; the flow emits the one outcome.
 */
interface FirebaseRepository : SuspendUseCase<FirebaseTokenRequest, Flow<Result2<FirebaseTokenInfo>>>
