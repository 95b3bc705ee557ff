/*
 * Declares one Koin module: HomeViewModel gets two injected dependencies, and each
 * AnalyticsEventUseCase request gets a new AnalyticsEventUseCaseImpl.
 */
package app.di5

import app.usecase.analytics.AnalyticsEventUseCase
import app.usecase.analytics.AnalyticsEventUseCaseImpl
import app.viewmodel2.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = listOf(module {
    viewModel {
        HomeViewModel(
            get(),
            get(),
        )
    }
    factory<AnalyticsEventUseCase> {
        AnalyticsEventUseCaseImpl(get())
    }
})
