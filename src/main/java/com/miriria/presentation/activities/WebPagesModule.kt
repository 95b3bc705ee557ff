package com.miriria.presentation.activities

import app.presentation.AboutUsViewModel
import app.usecase.profile.AboutUsUseCase
import app.usecase.profile.AboutUsUseCaseImpl
import app.usecase.profile.TermConditionUseCase
import app.usecase.profile.TermConditionUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * WebViewActivity's view model and the two page use cases no module declares (the privacy policy
 * one and ProfileApi come from app.store.modules.storeModule).
 */
val webPagesModule = module {
    factory<AboutUsUseCase> { AboutUsUseCaseImpl(get()) }
    factory<TermConditionUseCase> { TermConditionUseCaseImpl(get()) }
    viewModel { AboutUsViewModel(get(), get(), get()) }
}
