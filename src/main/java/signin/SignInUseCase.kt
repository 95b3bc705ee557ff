/*
 * Declares sign-in as a suspend use case returning a flow of wrapped sign-in responses.
 */
package signin

import app.sdk.SuspendUseCase
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import kotlinx.coroutines.flow.Flow
import app.result.Result2

interface SignInUseCase : SuspendUseCase<SignInReq, Flow<Result2<SignInResponse>>>
