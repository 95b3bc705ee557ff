package commondi

import app.discover2.CurationRepositoryImpl
import app.discover2.DiscoverRepositoryImpl
import app.remote.api.CurationRepository
import app.remote.api.DiscoverRepository
import app.usecase.discover.AllVideosUseCase
import app.usecase.discover.AllVideosUseCaseImpl
import app.usecase.discover.CategoryWiseVideoUseCase
import app.usecase.discover.CategoryWiseVideoUseCaseImpl
import app.usecase.discover.FreshArrivalUseCase
import app.usecase.discover.FreshArrivalUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/**
 * The discover sources the timeline screen shares with the discover screens (fresh arrivals, video
 * search, category videos, curation widgets), over the backend's DiscoverApi and FeedApi. Loaded by
 * TimelineVerticalActivity with the feed module.
 */
val commonModule = module {
    factory<DiscoverRepository> { DiscoverRepositoryImpl(get(), Dispatchers.IO) }
    factory<CurationRepository> { CurationRepositoryImpl(get(), get(), Dispatchers.IO) }
    factory<FreshArrivalUseCase> { FreshArrivalUseCaseImpl(get()) }
    factory<AllVideosUseCase> { AllVideosUseCaseImpl(get()) }
    factory<CategoryWiseVideoUseCase> { CategoryWiseVideoUseCaseImpl(get()) }
}
