package app.di3

import app.di10.networkModule
import app.di4.module as databaseModule
import app.di5.appModule as homeModule
import app.di6.module as validationModule
import app.discover2.DraftVideoRepositoryImpl
import app.remote.api.DraftVideoRepository
import app.remote.api.UserValidationApi
import app.usecase.MetaIdsUseCase
import app.usecase.MetaIdsUseCaseImpl
import app.usecase.profile.ClearDraftVideosUseCase
import cache.CacheClearer
import cache.FeedCache
import configuration.ConfigRepository
import configuration.ConfigRepositoryImpl
import data.SdkRepositoryImpl
import session.SaveInitializationTimeUseCase
import session.ValidationRepository
import app.discover2.CommonRepositoryImpl
import app.discover2.DraftListHandler
import app.discover2.EventRepositoryImp
import app.discover2.SettingsRepositoryImp
import app.discover2.SignInSignUpRepositoryImp
import app.remote.api.AuthApi
import app.remote.api.CommonRepository
import app.remote.api.EventApi
import app.remote.api.SettingsApi
import app.remote.api.UserListsHandler
import app.usecase.firebase.FirebaseRepository
import app.usecase.profile.SaveBlockUserIdListUseCase
import app.usecase.signup.SignUpUseCase
import app.usecase.signup.SignUpUseCaseImpl
import com.app.usecase.user.SaveAccessTokenUseCase
import com.app.usecase.user.SaveClientIdUseCase
import com.app.usecase.user.SaveCountryUseCase
import com.app.usecase.user.SaveCreatorCoachMarkUseCase
import com.app.usecase.user.SaveGuestTokenUseCase
import com.app.usecase.user.SaveLanguageUseCase
import com.app.usecase.user.SaveProjectIdentifierUseCase
import com.app.usecase.user.SaveRefreshTokenUseCase
import com.app.usecase.user.SaveSwipeCoachMarkUseCase
import com.app.usecase.user.SaveUserDataUseCase
import com.app.usecase.user.SaveUserLoginUseCase
import com.app.usecase.user.SaveUserRefreshTokenUseCase
import di.coreModule
import dispatchers.dispatcher
import event.FirebaseTokenRepositoryImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.SaveBlockedByUserIdListUseCase
import signin.SignInUseCase
import signin.SignInUseCaseImpl

/**
 * The repositories and use cases the SDK's view models, sign-in and validation resolve with get()
 * (no module of the first commit declares them): each a factory over the stores and APIs of the
 * other modules.
 */
val useCaseModule = module {
    factory<AuthApi> { SignInSignUpRepositoryImp(Dispatchers.IO) }
    factory<SettingsApi> { SettingsRepositoryImp(get()) }
    factory<EventApi> { EventRepositoryImp(get(), Dispatchers.IO) }
    factory<UserListsHandler> { DraftListHandler(get()) }
    factory<CommonRepository> { CommonRepositoryImpl(get(), Dispatchers.IO) }
    factory<FirebaseRepository> { FirebaseTokenRepositoryImpl(get(), Dispatchers.IO) }
    factory<SignInUseCase> { SignInUseCaseImpl(get()) }
    factory<SignUpUseCase> { SignUpUseCaseImpl(get()) }
    factory { SaveAccessTokenUseCase(get()) }
    factory { SaveClientIdUseCase(get()) }
    factory { SaveCountryUseCase(get()) }
    factory { SaveCreatorCoachMarkUseCase(get()) }
    factory { SaveGuestTokenUseCase(get()) }
    factory { SaveLanguageUseCase(get()) }
    factory { SaveProjectIdentifierUseCase(get()) }
    factory { SaveRefreshTokenUseCase(get()) }
    factory { SaveSwipeCoachMarkUseCase(get()) }
    factory { SaveUserDataUseCase(get()) }
    factory { SaveUserLoginUseCase(get()) }
    factory { SaveUserRefreshTokenUseCase(get()) }
    factory { SaveBlockUserIdListUseCase(get()) }
    factory { SaveBlockedByUserIdListUseCase(get()) }
    factory<UserValidationApi> { SdkRepositoryImpl(get(), Dispatchers.IO) }
    factory<ValidationRepository> { SdkRepositoryImpl(get(), Dispatchers.IO) }
    factory<ConfigRepository> { ConfigRepositoryImpl(get(), Dispatchers.IO) }
    factory<DraftVideoRepository> { DraftVideoRepositoryImpl(get(), Dispatchers.IO) }
    factory { ClearDraftVideosUseCase(get()) }
    factory { FeedCache(get()) }
    factory { CacheClearer() }
    factory { SaveInitializationTimeUseCase(get()) }
    factory<MetaIdsUseCase> { MetaIdsUseCaseImpl(get()) }
}

/**
 * The SDK's feature modules (di.modules holds this list); di.coreModule (stores, config, session)
 * comes first, see sdkModules.
 */
fun getModules(): List<Module> = listOf(
    networkModule,
    databaseModule,
    dispatcher,
    useCaseModule,
    validationModule,
) + homeModule

/**
 * Every Koin module the SDK declares, in load order: the host starts Koin once with
 * `startKoin { androidContext(app); properties(sdkProperties(baseUrl, socketUrl)); modules(sdkModules()) }`.
 */
fun sdkModules(): List<Module> = listOf(coreModule) + getModules()

/**
 * The Koin properties the network module reads: the SDK backend's base URL (also the base of the
 * signed-upload service) and its socket URL, HTTP logging off.
 */
fun sdkProperties(baseUrl: String, socketUrl: String): Map<String, String> = mapOf(
    "miriria_base_url" to baseUrl,
    "miriria_socket_url" to socketUrl,
    "miriria_upload_base_url" to baseUrl,
    "miriria_network_test_url" to "${baseUrl}media/sample_500kb.png",
    "miriria_http_log_enable" to "false",
    "miriria_http_log_level" to "1",
)
