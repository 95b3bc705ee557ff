/*
 * Declares a Koin module for the hashtag detail screen: the view model is built from two SDK use
 * cases and an analytics use case, while the use cases, the interactor and the repository, which
 * receives Dispatchers.IO, are created anew on each injection.
 */
package injection

import hashtag.HashtagDetailViewModel
import app.hashtag.analytics.HashtagAnalyticsInteractor
import app.hashtag2.HashtagDetailRepoImp
import app.remote.api.HashtagDetailRepo
import app.usecase.hashtag.SDKFetchHashtagDetailUseCase
import app.usecase.hashtag.SDKFetchHashtagVideosUseCase
import kotlinx.coroutines.Dispatchers
import app.usecase.analytics.AnalyticsEventUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object FeatureModules {
    val appModule = module {

        // ViewModel definition
        viewModel(definition = ::createCurationViewModel)

        // Factory definition for the interactor - creates a new instance every time it's injected.
        factory(definition = ::createCategoryViewModel)

        // The hashtag repository over the network module's HashtagApi, and the view model's use cases.
        factory<HashtagDetailRepo> { HashtagDetailRepoImp(get(), Dispatchers.IO) }
        // Each get() resolves a constructor argument from the definitions loaded into Koin.
        factory { SDKFetchHashtagDetailUseCase(get()) }
        factory { SDKFetchHashtagVideosUseCase(get()) }
    }

    /**
     * The (Scope, ParametersHolder) signature lets this serve as a Koin definition through a
     * function reference; params is not read.
     */
    private fun createCategoryViewModel(scope: Scope, params: ParametersHolder):
            HashtagAnalyticsInteractor {
        return HashtagAnalyticsInteractor()
    }

    private fun createCurationViewModel(scope: Scope, params: ParametersHolder):
            HashtagDetailViewModel {
        // AnalyticsEventUseCase has no definition in this module, so creation fails unless another
        // loaded module provides it.
        return HashtagDetailViewModel(
            scope.get(SDKFetchHashtagDetailUseCase::class),
            scope.get(SDKFetchHashtagVideosUseCase::class),
            scope.get(AnalyticsEventUseCase::class)
        )
    }
}
