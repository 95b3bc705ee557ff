package app.feed2

import app.presentation.ReportVideoViewModel
import app.remote.api.HomeFeedRepository
import app.usecase.PostReportUseCase
import app.usecase.PostReportUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The home feed's data and the feed screens' view models that the SDK's other modules do not
 * declare yet: the repository over FeedApi (with the FeedData DAO as its offline session store),
 * the report use case and ReportVideoViewModel. Loaded after sdkModules().
 */
val feedModule = module {
    single<HomeFeedRepository> { HomeFeedRepositoryImpl(get(), Dispatchers.IO, get()) }
    factory<PostReportUseCase> { PostReportUseCaseImpl(get()) }
    viewModel { ReportVideoViewModel(get(), get()) }
}
