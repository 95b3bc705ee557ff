package injection

import hashtag.HashtagDetailViewModel
import app.hashtag.analytics.HashtagAnalyticsInteractor
import app.hashtag.repository.HashtagRepository
import app.media.bridge.TagFriendListMapper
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
    }

    /**
     * Ignores scope and params. As a factory, every injection gets a new interactor.
     */
    private fun createCategoryViewModel(scope: Scope, params: ParametersHolder):
            HashtagAnalyticsInteractor {
        return HashtagAnalyticsInteractor()
    }

    /**
     * All three dependencies are resolved from the scope. Each must be declared in a loaded
     * module, or resolution fails when this ViewModel is injected.
     */
    private fun createCurationViewModel(scope: Scope, params: ParametersHolder):
            HashtagDetailViewModel {
        return HashtagDetailViewModel(
            scope.get(HashtagRepository::class),
            scope.get(TagFriendListMapper::class),
            scope.get(AnalyticsEventUseCase::class)
        )
    }
}
