package app.presentation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The comment sheet's report dialog view model (its ReportRepository comes from the profile
 * StoreModule). Loaded after feedModule.
 */
val commentScreensModule = module {
    viewModel { ReportCommentOptionViewModel(get()) }
}
