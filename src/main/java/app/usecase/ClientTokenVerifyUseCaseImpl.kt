/*
 * Forwards the request unchanged to verifyClientToken within a cold flow, so the repository is
 * called once per collection and never at execute time, emitting one value.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.ClientTokenVerifyReq
import com.miriria.domain.entities.feed.ClientUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClientTokenVerifyUseCaseImpl(private val repository: HomeFeedRepository) : ClientTokenVerifyUseCase {
    override suspend fun execute(request: ClientTokenVerifyReq): Flow<Result2<ClientUserInfo>> {
        return flow {
            emit(repository.verifyClientToken(request))
        }
    }
}
