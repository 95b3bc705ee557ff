/*
 * Answers AboutUsUseCase with a cold flow: each collection calls ProfileApi.getAboutUs and emits
 * its result.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class AboutUsUseCaseImpl constructor(private val api: ProfileApi) : AboutUsUseCase {

    override suspend fun execute(input: String) = flow {
        emit(api.getAboutUs(input))
    }

}
