/*
 * Declares a Koin module for the leaderboard feature that is not created at start. It registers a
 * view model plus factories for the analytics interactor, repositories and helper. The view
 * model's three constructor arguments are resolved from the same scope, and getAppModule exposes
 * the private module internally.
 */
package di2

import app.dep.LeaderboardRepo
import app.leaderboard.LeaderboardRepoImp
import app.leaderboard.viewmodel.LeaderBoardViewModel
import app.leaderboard.viewmodel.LeaderboardHelper
import app.leaderboard.viewmodel.LeaderboardRepository
import app.leaderboard.viewmodel.RulesRepository
import kotlinx.coroutines.Dispatchers
import leaderboard.LeaderBoardAnalyticsInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val appModule = module(createdAtStart = false) {

    viewModel { createLeaderBoardViewModel(this) }

    factory { createLeaderBoardAnalyticsInteractor() }

    // Bound to the LeaderboardRepo type, so requests for that interface get this class with the IO
    // dispatcher fixed here.
    factory<LeaderboardRepo> { LeaderboardRepoImp(get(), Dispatchers.IO) }
    factory { LeaderboardRepository(get()) }
    factory { RulesRepository(get()) }
    factory { LeaderboardHelper(get()) }
}

private fun createLeaderBoardAnalyticsInteractor(): LeaderBoardAnalyticsInteractor {
    return LeaderBoardAnalyticsInteractor()
}

private fun createLeaderBoardViewModel(scope: Scope): LeaderBoardViewModel {
    return LeaderBoardViewModel(scope.get(), scope.get(), scope.get())
}

internal fun getAppModule(): Module {
    return appModule
}
