package app.di6

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import validation.viewmodel.ValidationViewModel

/**
 * Each get() is resolved by type from the Koin graph when the view model is built. Every
 * dependency must be declared in a loaded module, or creation fails.
 */
val module = module {

    viewModel {
        // Named arguments keep each get() tied to its parameter even if the constructor order
        // changes.
        ValidationViewModel(
            validationRepository = get(),
            saveGuestTokenUseCaseRunner = get(),
            saveRefreshTokenUseCaseRunner = get(),
            saveAccessTokenUseCaseRunner = get(),
            saveUserLoginUseCaseRunner = get(),
            saveUserDataUseCaseRunner = get(),
            clientIdStore = get(),
            saveClientIdUseCaseRunner = get(),
            saveUserRefreshTokenUseCaseRunner =get(),
            clearDraftVideosUseCase = get(),
            clearProfileUseCase = get(),
            saveBlockUserIdListUseCase = get(),
            metaIdsUseCase = get(),
            feedCache = get(),
            cacheClearer = get(),
            saveProjectIdentifierUseCaseRunner = get(),
            saveCountryUseCaseRunner = get(),
            saveLanguageUseCaseRunner = get(),
            configRepository = get()
        )
    }
}
