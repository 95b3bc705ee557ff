package app.di.modules

import app.analytics.FeedAnalyticsInteractor
import app.feed5.FeedViewModel
import app.feed5.TimelineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every get() below resolves by the parameter's type when the ViewModel is first created, so a
 * missing definition fails then, not at startup.
 */
val appModule = module {
    // Koin's viewModel keeps one instance per ViewModelStoreOwner, so it outlives configuration
    // changes but not the owner.
    viewModel {
        // Named arguments leave the order free; only the names must match the constructor.
        FeedViewModel(
            scopeProvider = get(),
            feedFetchVideoUseCase = get(),
            videoLikeListUseCase = get(),
            downloadServiceUseCase = get(),
            eventActionUseCase = get(),
            postCommentUseCase = get(),
            clientTokenVerifyUseCase = get(),
            saveAccessTokenUseCaseRunner = get(),
            saveUserDataUseCaseRunner = get(),
            responseMapper = get(),
            blockedUserListUseCase = get(),
            saveBlockUserIdListUseCase = get(),
            userLogoutUseCase = get(),
            saveSwipeCoachMarkUseCaseRunner = get(),
            saveCreatorCoachMarkUseCaseRunner = get(),
            userFollowUseCase = get(),
            metaIdsUseCase = get(),
            reactionUseCase = get(),
            shareUseCase = get(),
            commentUseCase = get(),
            viewUseCase = get(),
            feedUseCase = get(),
            productEventUseCase = get(),
            analyticsEventUseCase = get(),
            videoDetailUseCase = get(),
            carouselFeedUseCase = get(),
            appConfigUseCase = get(),
            appNavigationUseCase = get(),
            followingFeedUseCase = get(),
        )
    }

    viewModel {
        TimelineViewModel(
            timelineVideoUseCase = get(),
            challengeDetailUseCase = get(),
            hashtagFeedUseCase = get(),
            freshArrivalUseCase = get(),
            allVideosUseCase = get(),
            categoryWiseVideoUseCase = get(),
            videoDetailUseCase = get(),
            videoLikeListUseCase = get(),
            downloadServiceUseCase = get(),
            eventActionUseCase = get(),
            albumUseCase = get(),
            userFollowUseCase = get(),
            timelineVideoListUseCase = get(),
            challengeTagUseCase = get(),
            productEventUseCase = get(),
            metaInfoUseCase = get(),
            feedVideoUseCase = get()
        )
    }

    // factory builds a new interactor on every injection; the type argument binds it as
    // FeedAnalyticsInteractor.
    factory<FeedAnalyticsInteractor> {
        FeedAnalyticsInteractor()
    }
}
