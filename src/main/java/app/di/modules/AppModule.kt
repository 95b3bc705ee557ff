/*
 * Declares a Koin module that builds the feed and timeline view models and the feed analytics
 * interactor. Each constructor argument is filled by get(), which looks up a definition by the
 * parameter's type in the running Koin graph. Every dependency listed here must therefore be
 * declared in some module loaded with this one. A missing one is only reported when the view model
 * is first created, not at compile time.
 */
package app.di.modules

import app.analytics.FeedAnalyticsInteractor
import app.feed5.FeedViewModel
import app.feed5.TimelineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Koin keeps one FeedViewModel per ViewModelStoreOwner, so the instance and its state survive
    // configuration changes. Named arguments tie each get() to a parameter, so reordering the
    // constructor's parameters does not change what is injected where.
    viewModel {
        FeedViewModel(
            feedRepository = get(),
            homeFeedUseCase = get(),
            analyticsUseCase = get(),
            availableReadUseCase = get(),
            checkRepostUseCase = get(),
            downloadUseCase = get(),
            userEventUseCase = get(),
            blockedUserUseCase = get(),
            metaIdsUseCase = get(),
            localFeedUseCase = get(),
            blockedUserListUseCase = get(),
            saveBlockUseCase = get(),
            saveBlockedUserUseCase = get(),
            remoteFeedUseCase = get(),
            videoDetailsUseCase = get(),
            userFollowUseCase = get(),
            productEventUseCase = get(),
            readStatusRepository = get(),
            localFeedSource = get(),
            videoLikeUseCase = get(),
            readStatusUseCase = get(),
            clearFeedUseCase = get(),
            repostUseCase = get(),
            videoLikeSource = get(),
            videoDetailsSource = get(),
            userFollowSource = get(),
            repostSource = get(),
            downloadSource = get(),
            feedSource = get(),
        )
    }

    // TimelineViewModel is resolved the same way: its seventeen dependencies are looked up by type
    // each time a new owner first asks for it.
    viewModel {
        TimelineViewModel(
            userVideoUseCase = get(),
            challengeDetailUseCase = get(),
            hashtagDetailUseCase = get(),
            freshArrivalUseCase = get(),
            allVideoUseCase = get(),
            widgetUseCase = get(),
            videoDetailUseCase = get(),
            videoLikeUseCase = get(),
            memoryCacheHolder = get(),
            metaInfoUseCase = get(),
            feedUseCase = get(),
            profileUseCase = get(),
            userEventsUseCase = get(),
            productVideoUseCase = get(),
            productEventUseCase = get(),
            timelineVideoUseCase = get(),
            videosUseCase = get()
        )
    }

    // As a factory, a new FeedAnalyticsInteractor is built on every request, so no instance is
    // shared between callers.
    factory<FeedAnalyticsInteractor> {
        FeedAnalyticsInteractor()
    }
}
