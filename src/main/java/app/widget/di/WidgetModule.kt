package app.widget.di

import analytics2.DiscoverAnalyticsInteractor
import discover.DiscoverViewModel
import discover.DiscoverViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val widgetModule = module {

    viewModel {
        DiscoverViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // Registered once for the whole app; callers must ask for it by the "widget_viewModel"
    // qualifier to get this instance.
    single(qualifier = named("widget_viewModel")) {
        DiscoverViewModel2(get())
    }

    factory {
        DiscoverAnalyticsInteractor()
    }
}

val widgetModules = listOf(widgetModule)
