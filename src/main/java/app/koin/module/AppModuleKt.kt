/*
 * Declares the Koin module for the direct message screens and the report-user screen, registering
 * each ViewModel with constructor arguments resolved by Koin.
 */
package app.koin.module

import directmessage.DirectMessageListViewModel
import directmessage.DirectMessageViewModel
import directmessage.ReportUserOptionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule = module {
    registerViewModels(this)
}

private fun registerViewModels(module: Module) {

    // Each get() is resolved by Koin from the loaded modules by the parameter's type; a type with
    // no definition fails when the ViewModel is created.
    module.viewModel {

        DirectMessageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),

        )
    }

    module.viewModel {
        DirectMessageListViewModel(get(), get())
    }

    module.viewModel {
        ReportUserOptionViewModel(get())
    }

}
