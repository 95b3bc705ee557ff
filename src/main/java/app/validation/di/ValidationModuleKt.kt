package app.validation.di

import app.challenges.analytics.ChallengesAnalyticsInteractor
import uf.ChallengeViewModel
import app.sdk.SuspendUseCase
import app.usecase.analytics.AnalyticsEventUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Built once when the file loads, so every call to getValidationModule returns the same module
 * instance.
 */
private val validationModule = module { configureModule() }

fun getValidationModule() = validationModule

fun Module.configureModule() {
    viewModel<ChallengeViewModel> {
        createValidator()
    }
    factory<ChallengesAnalyticsInteractor> {
        createValidationRules()
    }
}

fun Scope.createValidator(): ChallengeViewModel {
    // Both use cases must be declared in a loaded Koin module, or get fails when this ViewModel is
    // resolved.
    return ChallengeViewModel(get<SuspendUseCase>(), get<AnalyticsEventUseCase>())
}

fun Scope.createValidationRules(): ChallengesAnalyticsInteractor {
    return ChallengesAnalyticsInteractor()
}
