package di2

import app.leaderboard.viewmodel.LeaderboardViewModel
import leaderboard.LeaderboardAnalyticsInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Because createdAtStart is false, nothing here is built until first requested.
 */
private val appModule = module(createdAtStart = false) {

    viewModel { createLeaderboardViewModel(this) }

    // factory yields a new interactor on every injection.
    factory { createLeaderboardAnalyticsInteractor() }
}

private fun createLeaderboardAnalyticsInteractor(): LeaderboardAnalyticsInteractor {
    return LeaderboardAnalyticsInteractor()
}

private fun createLeaderboardViewModel(scope: Scope): LeaderboardViewModel {
    // All three constructor arguments are resolved by type from the requesting scope.
    return LeaderboardViewModel(scope.get(), scope.get(), scope.get())
}

internal fun getAppModule(): Module {
    return appModule
}
