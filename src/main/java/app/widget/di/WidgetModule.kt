/*
 * Koin definitions for the discover screens, loaded through widgetModules. Repositories, use cases
 * and view models are declared here. Each get() is resolved by Koin from the type of the
 * constructor parameter it fills, and resolution fails if no loaded module supplies that type.
 * Factories build a new instance per request, viewModel entries are scoped to their owner, and one
 * named single shares a DiscoverViewModel2.
 */
package app.widget.di

import analytics2.DiscoverAnalyticsInteractor
import discover.AllCategoriesViewModel
import discover.DiscoverViewModel
import discover.DiscoverViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.discover2.CurationRepositoryImpl
import app.discover2.DiscoverRepositoryImpl
import app.remote.api.CurationRepository
import app.remote.api.DiscoverRepository
import app.usecase.discover.AllVideosUseCase
import app.usecase.discover.AllVideosUseCaseImpl
import app.usecase.discover.CategoryUseCase
import app.usecase.discover.CategoryUseCaseImpl
import app.usecase.discover.ChallengesSearchResultUseCase
import app.usecase.discover.ChallengesSearchResultUseCaseImpl
import app.usecase.discover.ChallengesUseCase
import app.usecase.discover.ChallengesUseCaseImpl
import app.usecase.discover.FreshArrivalUseCase
import app.usecase.discover.FreshArrivalUseCaseImpl
import app.usecase.discover.GetProfileUseCase
import app.usecase.discover.GetProfileUseCaseImpl
import app.usecase.discover.HashtagSearchUseCaseImpl
import app.usecase.discover.HashtagUseCase
import app.usecase.discover.HashtagUseCaseImpl
import app.usecase.discover.SoundsSearchUseCase
import app.usecase.discover.SoundsSearchUseCaseImpl
import curation.CurationByIdUseCase
import curation.CurationUseCase
import kotlinx.coroutines.Dispatchers
import usecase.HashtagSearchUseCase

val widgetModule = module {

    viewModel {
        // Eleven constructor arguments, each resolved by type; adding or removing a parameter
        // needs a matching definition in the loaded modules.
        DiscoverViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // One shared DiscoverViewModel2 for the Koin container's lifetime, found only with the
    // "widget_viewModel" qualifier; an unqualified request will not match it.
    single(qualifier = named("widget_viewModel")) {
        DiscoverViewModel2(get())
    }

    factory {
        // A fresh interactor on every injection, so no instance is shared between its users.
        DiscoverAnalyticsInteractor()
    }

    // A category's page (AllCategoriesActivity).
    viewModel { AllCategoriesViewModel(get()) }

    // The discover and curation repositories over the network module's APIs, and the view model's use cases.
    factory<DiscoverRepository> { DiscoverRepositoryImpl(get(), Dispatchers.IO) }
    // Both repositories are bound to their interface types, so callers must ask for
    // DiscoverRepository or CurationRepository, not the Impl classes; each new instance receives
    // Dispatchers.IO.
    factory<CurationRepository> { CurationRepositoryImpl(get(), get(), Dispatchers.IO) }
    // Each use case below is registered under its interface and built anew per request.
    factory<CategoryUseCase> { CategoryUseCaseImpl(get()) }
    factory<GetProfileUseCase> { GetProfileUseCaseImpl(get()) }
    factory<FreshArrivalUseCase> { FreshArrivalUseCaseImpl(get()) }
    factory<AllVideosUseCase> { AllVideosUseCaseImpl(get()) }
    factory<HashtagUseCase> { HashtagUseCaseImpl(get()) }
    factory<ChallengesUseCase> { ChallengesUseCaseImpl(get()) }
    factory<HashtagSearchUseCase> { HashtagSearchUseCaseImpl(get()) }
    factory<ChallengesSearchResultUseCase> { ChallengesSearchResultUseCaseImpl(get()) }
    factory<SoundsSearchUseCase> { SoundsSearchUseCaseImpl(get()) }
    // These two are bound to their own class types, with no interface.
    factory { CurationUseCase(get()) }
    factory { CurationByIdUseCase(get()) }
}

/**
 * The list handed to Koin's module loading; a module added here has its definitions included.
 */
val widgetModules = listOf(widgetModule)
