/*
 * Declares TopProfileUseCase with a private HomeFeedRepository reference.
 */
package app.usecase

import app.remote.api.HomeFeedRepository

class TopProfileUseCaseImpl(
    private val repository: HomeFeedRepository
) : TopProfileUseCase
