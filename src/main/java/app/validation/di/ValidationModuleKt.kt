/*
 * Builds one Koin module when the file's top-level properties are initialized, and
 * getValidationModule returns that same instance every time. configureModule registers
 * ChallengeViewModel as a view model and the analytics interactor, repository and use case as
 * factories, so each request gets a new instance.
 */
package app.validation.di

import app.challenges.analytics.ChallengesAnalyticsInteractor
import uf.ChallengeViewModel
import app.challengedetail.repository.ChallengeDetailRepoImp
import app.remote.api.ChallengeDetailRepo
import app.usecase.challenge.GetChallengeDetailUseCase
import kotlinx.coroutines.Dispatchers
import app.usecase.analytics.AnalyticsEventUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val validationModule = module { configureModule() }

fun getValidationModule() = validationModule

fun Module.configureModule() {
    viewModel<ChallengeViewModel> {
        createValidator()
    }
    factory<ChallengesAnalyticsInteractor> {
        createValidationRules()
    }
    // The challenge repository over the network module's ChallengeApi, and the view model's use case.
    factory<ChallengeDetailRepo> { ChallengeDetailRepoImp(get(), Dispatchers.IO) }
    factory { GetChallengeDetailUseCase(get()) }
}

fun Scope.createValidator(): ChallengeViewModel {
    // The first get() takes its type from ChallengeViewModel's constructor. Both arguments must be
    // resolvable from the modules loaded with this one.
    return ChallengeViewModel(get(), get<AnalyticsEventUseCase>())
}

fun Scope.createValidationRules(): ChallengesAnalyticsInteractor {
    return ChallengesAnalyticsInteractor()
}
