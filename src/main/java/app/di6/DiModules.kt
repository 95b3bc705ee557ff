/*
 * Registers a Koin module whose viewModel definition builds ValidationViewModel, resolving each of
 * its nineteen constructor arguments with get(). Each argument needs a matching definition in the
 * loaded Koin graph, or creating the view model fails at runtime.
 */
package app.di6

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import validation.viewmodel.ValidationViewModel

val module = module {

    // The viewModel DSL ties the instance to the Android ViewModel lifecycle rather than creating
    // a fresh one per injection.
    viewModel {
        ValidationViewModel(
            validationRepository = get(),
            guestTokenStore = get(),
            refreshTokenStore = get(),
            accessTokenStore = get(),
            loginStore = get(),
            userDetailsStore = get(),
            clientIdStore = get(),
            initializationTimeStore = get(),
            userRefreshTokenStore =get(),
            draftPostStore = get(),
            blockByUserStore = get(),
            blockedUserStore = get(),
            metaIdsRepository = get(),
            feedCache = get(),
            cacheClearer = get(),
            projectKeyStore = get(),
            countryStore = get(),
            languageStore = get(),
            configRepository = get()
        )
    }
}
