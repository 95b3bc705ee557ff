package app.di8

import app.logout.LogoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The settings screen's logout view model, declared as app/di/Modules.kt declares it (that module is
 * not in the build; the program's start loads this one beside storeModule).
 */
val settingsModule = module {
    viewModel { LogoutViewModel(get(), get(), get(), get(), get(), get()) }
}
