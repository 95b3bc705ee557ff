/*
 * Wraps the API sign-in call in a cold flow: each collection sends one request and emits its
 * result, and exceptions from signIn reach the collector uncaught.
 */
package signin

import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.remote.api.AuthApi
import app.result.Result2

class SignInUseCaseImpl(private val signInRepository: AuthApi): SignInUseCase {
    override suspend fun execute(req: SignInReq): Flow<Result2<SignInResponse>>  = flow<Result2<SignInResponse>> {
        emit(signInRepository.signIn(req))
    }
}
