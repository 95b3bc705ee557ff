/*
 * Sends the account deletion request only when the returned flow is collected, and emits its
 * single response.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class DeleteAccountUseCaseImpl(private val api: ProfileApi) : DeleteAccountUseCase {
    override suspend fun execute() = flow {
        emit(api.deleteAccount())
    }
}
