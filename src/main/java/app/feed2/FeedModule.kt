/*
 * Declares the Koin bindings for the feed. There is one shared HomeFeedRepository, factories for
 * the use cases and repositories that the feed, comment, report, repost, download and timeline
 * screens resolve, and two view models. Each get() is resolved by type from the graph when its
 * binding is requested. Every parameter type must therefore be declared here or in another loaded
 * module by then, or resolution fails at runtime. A factory gives a new instance on each request,
 * while a single entry is shared for the lifetime of the Koin container.
 */
package app.feed2

import app.presentation.CommentViewModel
import app.presentation.ReportVideoViewModel
import app.remote.api.HomeFeedRepository
import app.analytics3.AnalyticsMapper
import app.usecase.BlockedUserListUseCase
import app.usecase.BlockedUserListUseCaseImpl
import app.usecase.CarouselFeedUseCase
import app.usecase.CarouselFeedUseCaseImpl
import app.usecase.ClientTokenVerifyUseCase
import app.usecase.ClientTokenVerifyUseCaseImpl
import app.usecase.FeedVideoUseCase
import app.usecase.FeedVideoUseCaseImpl
import app.usecase.FollowingFeedUseCase
import app.usecase.FollowingFeedUseCaseImpl
import app.usecase.PostReportUseCase
import app.usecase.PostReportUseCaseImpl
import app.usecase.ProductEventUseCase
import app.usecase.ProductEventUseCaseImpl
import app.usecase.ProductVideoByIdUseCase
import app.usecase.ProductVideoByIdUseCaseImpl
import app.usecase.ProductVideoUseCase
import app.usecase.ProductVideoUseCaseImpl
import app.usecase.SubFeedUseCase
import app.usecase.SubFeedUseCaseImpl
import app.usecase.VideoDetailUseCase
import app.usecase.VideoDetailUseCaseImpl
import app.usecase.VideoLikeListUseCase
import app.usecase.VideoLikeListUseCaseImpl
import app.usecase.comment.CommentByIdUseCase
import app.usecase.comment.CommentByIdUseCaseImpl
import app.usecase.comment.CommentListUseCase
import app.usecase.comment.CommentListUseCaseImpl
import app.usecase.comment.CommentReplyListUseCase
import app.usecase.comment.CommentReplyListUseCaseImpl
import app.usecase.comment.DeleteCommentUseCase
import app.usecase.comment.DeleteCommentUseCaseImpl
import app.usecase.comment.EditCommentUseCase
import app.usecase.comment.EditCommentUseCaseImpl
import app.usecase.comment.PostCommentUseCase
import app.usecase.comment.PostCommentUseCaseImpl
import app.usecase.event.EventActionUseCase
import app.usecase.event.EventActionUseCaseImpl
import app.usecase.DownloadServiceUseCase
import app.usecase.DownloadServiceUseCaseImpl
import app.remote.api.DownloadServiceRepository
import app.discover2.DownloadServiceRepositoryImpl
import app.usecase.repost.CheckRepostSource
import app.usecase.repost.CheckRepostSourceImpl
import app.usecase.repost.RepostVideoUseCase
import app.usecase.repost.RepostVideoUseCaseImpl
import app.usecase.feedsource.ClearFeedUseCase
import app.usecase.feedsource.LocalFeedSource
import app.usecase.feedsource.ReadStatusRepository
import app.usecase.feedsource.ReadStatusUseCase
import app.usecase.feedsource.VideoLikeUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.sdk.SuspendUseCase
import app.usecase.discover.CategoryWiseVideoUseCase
import app.usecase.discover.CategoryWiseVideoUseCaseImpl
import app.hashtag2.HashtagDetailRepoImp
import app.remote.api.HashtagDetailRepo
import app.challengedetail.repository.ChallengeDetailRepoImp
import app.remote.api.ChallengeDetailRepo
import app.result.Result2
import app.usecase.FeedUseCase
import app.usecase.FeedUseCaseImpl
import app.usecase.HashtagFeedUseCase
import app.usecase.HashtagFeedUseCaseImpl
import app.usecase.TimelineVideoUseCase
import app.usecase.TimelineVideoUseCaseImpl
import app.usecase.challenge.GetChallengeDetailUseCase
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import kotlinx.coroutines.flow.Flow

/**
 * The home feed's data and the feed screens' view models that the SDK's other modules do not
 * declare yet: the repository over FeedApi (with the FeedData DAO as its offline session store),
 * the report and comment use cases, ReportVideoViewModel and CommentViewModel. Loaded after
 * sdkModules() and the profile StoreModule (CommentViewModel's block use case).
 */
val feedModule = module {
    // A single, so every binding that does get() for a HomeFeedRepository receives this same
    // instance. Dispatchers.IO is passed as its dispatcher argument, and the other two arguments
    // are resolved by type.
    single<HomeFeedRepository> { HomeFeedRepositoryImpl(get(), Dispatchers.IO, get()) }
    factory<PostReportUseCase> { PostReportUseCaseImpl(get()) }
    // Declared with the viewModel DSL, so Koin ties the instance to its owner's ViewModel store.
    // Its two arguments are resolved by type when it is first created.
    viewModel { ReportVideoViewModel(get(), get()) }
    // Each comment use case is a factory, so every caller that asks for one gets its own new
    // instance.
    factory<CommentListUseCase> { CommentListUseCaseImpl(get()) }
    factory<PostCommentUseCase> { PostCommentUseCaseImpl(get()) }
    factory<EditCommentUseCase> { EditCommentUseCaseImpl(get()) }
    factory<DeleteCommentUseCase> { DeleteCommentUseCaseImpl(get()) }
    factory<CommentReplyListUseCase> { CommentReplyListUseCaseImpl(get()) }
    factory<CommentByIdUseCase> { CommentByIdUseCaseImpl(get()) }
    factory<EventActionUseCase> { EventActionUseCaseImpl(get()) }
    factory<VideoLikeListUseCase> { VideoLikeListUseCaseImpl(get()) }
    factory<ProductEventUseCase> { ProductEventUseCaseImpl(get()) }
    factory<ProductVideoUseCase> { ProductVideoUseCaseImpl(get()) }
    factory<ProductVideoByIdUseCase> { ProductVideoByIdUseCaseImpl(get()) }
    // FeedViewModel's sources: the two feed tabs, video details, carousel, client token, the offline feed pages.
    factory<FeedVideoUseCase> { FeedVideoUseCaseImpl(get()) }
    factory<FollowingFeedUseCase> { FollowingFeedUseCaseImpl(get()) }
    factory<SubFeedUseCase> { SubFeedUseCaseImpl(get()) }
    factory<VideoDetailUseCase> { VideoDetailUseCaseImpl(get()) }
    factory<CarouselFeedUseCase> { CarouselFeedUseCaseImpl(get()) }
    factory<ClientTokenVerifyUseCase> { ClientTokenVerifyUseCaseImpl(get()) }
    // These five are bound by their concrete class, so callers must request them by that class and
    // not by an interface.
    factory { LocalFeedSource(get()) }
    factory { VideoLikeUseCase(get()) }
    factory { ReadStatusUseCase(get()) }
    factory { ReadStatusRepository(get()) }
    factory { ClearFeedUseCase(get()) }
    // The binding returns AnalyticsMapper referenced without a constructor call, so every get()
    // yields that same object.
    single { AnalyticsMapper }
    factory<BlockedUserListUseCase> { BlockedUserListUseCaseImpl(get()) }
    // Unlike HomeFeedRepository, the download repository is a factory, so each request builds a
    // new one with Dispatchers.IO.
    factory<DownloadServiceRepository> { DownloadServiceRepositoryImpl(get(), Dispatchers.IO) }
    factory<DownloadServiceUseCase> { DownloadServiceUseCaseImpl(get()) }
    factory<RepostVideoUseCase> { RepostVideoUseCaseImpl(get()) }
    factory<CheckRepostSource> { CheckRepostSourceImpl(get()) }
    // TimelineViewModel's sources no other module declares: a user's videos, a hashtag's videos, a
    // curation widget's videos, a category's videos, a challenge's videos.
    factory<TimelineVideoUseCase> { TimelineVideoUseCaseImpl(get()) }
    // Built anew on each request, with Dispatchers.IO as its dispatcher argument.
    factory<HashtagDetailRepo> { HashtagDetailRepoImp(get(), Dispatchers.IO) }
    factory<HashtagFeedUseCase> { HashtagFeedUseCaseImpl(get()) }
    factory<FeedUseCase> { FeedUseCaseImpl(get()) }
    factory<CategoryWiseVideoUseCase> { CategoryWiseVideoUseCaseImpl(get()) }
    factory<ChallengeDetailRepo> { ChallengeDetailRepoImp(get(), Dispatchers.IO) }
    // Koin keys definitions by the erased class, so these type arguments do not tell this binding
    // apart from another SuspendUseCase definition. Adding a second one needs a qualifier.
    factory<SuspendUseCase<ChallengeDetailParams, Flow<Result2<ChallengeDetailList>>>> { GetChallengeDetailUseCase(get()) }
    // Takes nine arguments, each resolved by type when the view model is created. Every one of
    // them must be declared in a module that is loaded at that moment.
    viewModel { CommentViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
