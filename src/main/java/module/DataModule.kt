/*
 * Builds the Koin module list for the app: one module filled by registerModules, joined with the
 * database, network and dispatcher modules. Every registration here is a factory, so each
 * resolution calls its provider again and gets a new repository instance. The providers are Scope
 * extensions, so their get() calls pull constructor dependencies from the combined modules. Most
 * of them pass Dispatchers.IO directly rather than resolving a dispatcher. Each provider's
 * declared return type is the interface key that other code asks for.
 */
package module

import app.creator.repository.CreatorRepositoryImpl
import app.challengedetail.repository.ChallengeDetailRepoImp
import app.discover2.CommonRepositoryImpl
import app.discover2.CurationRepositoryImpl
import chat.DirectMessageSocketApi
import direct.message.repository.DirectMessageRepositoryImpl
import app.discover2.DiscoverRepositoryImpl
import app.discover2.DraftListHandler
import app.leaderboard.LeaderboardRepoImp
import app.discover2.NotificationRepositoryImpl
import data.SdkRepositoryImpl
import app.discover2.SettingsRepositoryImp
import app.discover2.SignInSignUpRepositoryImp
import data.UploadRepositoryImpl
import app.di4.module as databaseModule
import dispatchers.dispatcher
import app.discover2.DownloadServiceRepositoryImpl
import app.discover2.DraftVideoRepositoryImpl
import app.discover2.EventRepositoryImp
import event.FirebaseTokenRepositoryImpl
import app.feed2.HomeFeedRepositoryImpl
import app.hashtag2.HashtagDetailRepoImp
import app.di10.networkModule
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.profile.ProfileRepositoryImpl
import repository.ChallengeDetailRepository
import repository.CommonRepo
import repository.CurationRepository
import repository.DirectMessageRepository
import repository.DirectSocketRepository
import repository.DiscoverRepositoryAlias
import repository.DownloadServiceRepository
import repository.DraftListRepository
import repository.DraftVideoRepository
import repository.EventRepository
import repository.FirebaseTokenRepository
import repository.HashtagRepository
import repository.HomerepoImp
import repository.LeaderboardRepository
import repository.NotificationRepository
import repository.ProfileRepository
import repository.RewardsRepository
import repository.SdkRepository
import repository.SettingsRepository
import repository.SignInSignUpRepoAlias
import repository.SocketRepository
import repository.SoundDetailRepository
import repository.UploadRepository
import app.discover2.RewardsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import app.peltebex.SoundDetailRepositoryImpl

/**
 * The plus operator on Koin modules yields a List<Module>, with the locally built module first and
 * the imported modules after it.
 */
val modules: List<Module> =
    module {
        // The DSL receiver is passed on, so every definition that registerModules adds lands in
        // this same module.
        registerModules(this)
    } + databaseModule + networkModule + dispatcher

private fun registerModules(module: Module) {

    // The factory type is inferred from the provider's return type, so the binding key is the
    // repository interface, not the implementation class.
    module.factory { provideQueryHandler() }
    module.factory { provideUploadHandler() }
    module.factory { provideSearchRepository() }
    module.factory { provideLikeHandler() }
    module.factory { provideFeedHandler() }
    module.factory { provideCommentHandler() }
    module.factory { provideShareHandler() }
    module.factory {
        provideWatchHandler()
    }
    module.factory {
        provideFollowRepository()
    }
    module.factory {  provideBlockHandler()}
    module.factory {
        provideReportHandler()
    }
    module.factory { provideProfileHandler() }
    module.factory { provideRecordHandler() }
    // The explicit type argument names the same interface that provideLibraryHandler returns, so
    // the binding matches what inference would give.
    module.factory<DirectMessageRepository> {
        provideLibraryHandler()
    }
    module.factory { provideFavoriteHandler() }
    module.factory { provideHistoryHandler() }
    module.factory { provideDownloadHandler() }
    module.factory { provideNotificationHandler() }
    module.factory { provideTrendingHandler() }
    module.factory { provideSubscriptionHandler() }
    module.factory { provideDraftHandler() }
    module.factory { provideStoryHandler() }
    module.factory { provideCacheHandler() }
}

/**
 * Dispatchers.IO runs again each time the factory creates an instance.
 */
private fun Scope.provideQueryHandler(): SignInSignUpRepoAlias =
    SignInSignUpRepositoryImp(Dispatchers.IO)

private fun Scope.provideUploadHandler(): HashtagRepository =
    HashtagDetailRepoImp(get(), Dispatchers.IO)

private fun Scope.provideSearchRepository(): ProfileRepository =
    ProfileRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideLikeHandler(): EventRepository =
    EventRepositoryImp(get(), Dispatchers.IO)

private fun Scope.provideFeedHandler(): FirebaseTokenRepository =
    FirebaseTokenRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideCommentHandler(): DownloadServiceRepository =
    DownloadServiceRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideShareHandler(): DraftVideoRepository =
    DraftVideoRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideWatchHandler(): SdkRepository =
    SdkRepositoryImpl(get(), Dispatchers.IO)

/**
 * Both get() calls are resolved separately from the types of CurationRepositoryImpl's first two
 * parameters.
 */
private fun Scope.provideFollowRepository(): CurationRepository =
    CurationRepositoryImpl(get(), get(), Dispatchers.IO)

/**
 * DraftListHandler takes only an injected dependency, with no Dispatchers.IO argument.
 */
private fun Scope.provideBlockHandler(): DraftListRepository =
    DraftListHandler(get())

private fun Scope.provideReportHandler(): RewardsRepository =
    RewardsRepositoryImpl(get(), Dispatchers.IO)

/**
 * SocketRepository is served by DirectMessageSocketApi, a different class from the
 * DirectMessageRepositoryImpl bound for DirectMessageRepository.
 */
private fun Scope.provideProfileHandler(): SocketRepository =
    DirectMessageSocketApi(get())

/**
 * Here the dispatcher is the middle argument, between two injected dependencies, so the argument
 * order differs from the two-argument providers.
 */
private fun Scope.provideRecordHandler(): HomerepoImp =
    HomeFeedRepositoryImpl(get(), Dispatchers.IO, get())

private fun Scope.provideLibraryHandler(): DirectMessageRepository =
    DirectMessageRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideFavoriteHandler(): CommonRepo =
    CommonRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideHistoryHandler(): DiscoverRepositoryAlias =
    DiscoverRepositoryImpl(get(), Dispatchers.IO)

/**
 * The get() call is resolved by the constructor's parameter types. Each type must be registered
 * in one of the combined modules, or resolution throws when this factory runs.
 */
private fun Scope.provideDownloadHandler(): ChallengeDetailRepository =
    ChallengeDetailRepoImp(get(), Dispatchers.IO)

/**
 * SettingsRepositoryImp gets only an injected dependency and no dispatcher argument.
 */
private fun Scope.provideNotificationHandler(): SettingsRepository =
   SettingsRepositoryImp(get())

private fun Scope.provideTrendingHandler(): LeaderboardRepository =
    LeaderboardRepoImp(get(), Dispatchers.IO)

private fun Scope.provideSubscriptionHandler(): NotificationRepository =
    NotificationRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideDraftHandler(): SoundDetailRepository =
    SoundDetailRepositoryImpl(get(), Dispatchers.IO)

private fun Scope.provideStoryHandler(): UploadRepository =
    UploadRepositoryImpl(get(), Dispatchers.IO)

/**
 * CreatorRepositoryImpl is the implementation served for DirectSocketRepository, built with a
 * dependency, the IO dispatcher, then a second dependency.
 */
private fun Scope.provideCacheHandler(): DirectSocketRepository =
    CreatorRepositoryImpl(get(), Dispatchers.IO, get())
