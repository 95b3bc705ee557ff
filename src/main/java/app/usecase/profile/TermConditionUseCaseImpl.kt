/*
 * Answers TermConditionUseCase with a cold flow: each collection calls
 * ProfileApi.getTermsAndCondition and emits its result once.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class TermConditionUseCaseImpl constructor(private val api: ProfileApi) : TermConditionUseCase {

    override suspend fun execute(input: String) = flow {
        emit(api.getTermsAndCondition(input))
    }

}
