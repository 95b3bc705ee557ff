/*
 * Builds the Koin dependency graph for HTTP and socket networking. Two OkHttpClient singletons are
 * set up: "default" adds AuthInterceptor and SessionAuthenticator, both built from
 * SessionPreferences, while "cert_less_without_auth_ok" has only logging and timeouts. Each client
 * feeds a Retrofit.Builder singleton of the same qualifier, which adds ApiAdapterFactory and a
 * Gson converter from the shared "GSON" instance. Each API provider takes one of these builders,
 * sets a base URL from a Koin property and creates its interface, so the first lookup of a service
 * resolves its builder, client and Gson in a chain. The direct message socket is wired apart from
 * the HTTP stack.
 */
package app.di10

import app.api.AuthService
import app.api.AnalyticsApi
import app.api.ChallengeApi
import app.api.CreatorUploadApi
import app.api.DirectMessageApi
import app.api.DiscoverApi
import app.api.DynamicUrlApi
import app.api.FeedApi
import app.api.FirebaseTokenApi
import app.api.HashtagApi
import app.api.LeaderboardApi
import app.api.NotificationApi
import app.api.RewardsApi
import app.api.SdkService
import app.api.SoundService
import app.api.UploadService
import app.api.UserService
import app.chat.DirectMessageChannel
import app.chat.DirectMessageSocket
import app.network.adapter.ApiAdapterFactory
import app.network.auth.AuthInterceptor
import app.network.auth.SessionAuthenticator
import app.prefs2.SessionPreferences
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * With createdAtStart set to false, no single here is built when the module loads; each is created
 * on its first lookup, and the Koin properties it reads are read only at that moment.
 */
val networkModule: Module = module(createdAtStart = false) { declareNetworkDefinitions(this) }

// Registers every network dependency as a single instance in the module.
fun declareNetworkDefinitions(module: Module) {
    // OkHttpClient and Retrofit.Builder both use the qualifiers "default" and
    // "cert_less_without_auth_ok"; Koin keys a definition by type plus qualifier, so these four do
    // not clash, and a lookup must give both the type and the qualifier to reach the right one.
    module.single<OkHttpClient>(named("default")) { createOkHttpClient(this, it) }
    module.single<OkHttpClient>(named("cert_less_without_auth_ok")) { createPlainOkHttpClient(this, it) }
    module.single<Gson>(named("GSON")) { createGson(this, it) }
    // Each Retrofit.Builder is one shared instance for every service that asks for it; providers
    // mutate it with baseUrl right before build, so a provider that skipped baseUrl would inherit
    // whatever URL the previous caller set.
    module.single<Retrofit.Builder>(named("default")) { createRetrofit(this, it) }
    module.single<Retrofit.Builder>(named("cert_less_without_auth_ok")) { createCertLessRetrofit(this, it) }
    // The unqualified services below are found by interface type alone; each provider's return
    // type, not its function name, tells which interface it builds.
    module.single<DiscoverApi>(null) { provideChatApi(this, it) }
    module.single<FeedApi>(null) { provideAddressApi(this, it) }
    module.single<HashtagApi>(null) { provideStoreApi(this, it) }
    module.single<CreatorUploadApi>(null) { provideDefaultApi(this, it) }
    module.single<UploadService>(null) { provideGoogleApi(this, it) }
    module.single<ChallengeApi>(null) { provideAccountApi(this, it) }
    module.single<LeaderboardApi>(null) { provideCatalogApi(this, it) }
    module.single<NotificationApi>(null) { provideOrderApi(this, it) }
    module.single<UserService>(null) { provideProfileApi(this, it) }
    module.single<FirebaseTokenApi>(null) { provideMediaApi(this, it) }
    module.single<DynamicUrlApi>(null) { provideCartApi(this, it) }
    module.single<SdkService>(null) { provideSessionApi(this, it) }
    // AuthService is the only service here with a qualifier, so callers must request it with
    // named("login_session"); an unqualified lookup of AuthService finds no definition in this
    // module.
    module.single<AuthService>(named("login_session")) { provideLoginApi(this, it) }
    module.single<RewardsApi>(null) { providePaymentApi(this, it) }
    module.single<DirectMessageChannel>(null) { provideSocketClient(this, it) }
    module.single<DirectMessageApi>(null) { provideUploadApi(this, it) }
    module.single<AnalyticsApi>(null) { provideSearchApi(this, it) }
    module.single<SoundService>(null) { provideNotificationApi(this, it) }
}

/**
 * Builds the client for the "default" qualifier. Example: with miriria_http_log_enable set to
 * "TRUE" and miriria_http_log_level set to "3", the case-insensitive check passes and the level
 * becomes BODY; with level "5" it falls to NONE, and with the enable property absent,
 * getPropertyOrNull yields null and the check fails.
 */
fun createOkHttpClient(scope: Scope, params: ParametersHolder): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val loggingInterceptor = HttpLoggingInterceptor()
    // Logging stays off unless miriria_http_log_enable is "true"; miriria_http_log_level picks the level.
    if ("true".equals(scope.getPropertyOrNull<String>("miriria_http_log_enable"), ignoreCase = true)) {
        // This parse runs only when logging is enabled; then miriria_http_log_level must be an
        // integer string, or building the client throws NumberFormatException. Values other than 1
        // to 4 fall back to NONE.
        when (Integer.parseInt(scope.getProperty<String>("miriria_http_log_level"))) {
            1 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
            2 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
            3 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            4 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            else -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    } else {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    }
    // AuthInterceptor runs on every request, while OkHttp calls the authenticator set on the next
    // line only when a response comes back 401, to supply a retried request or give up.
    builder.addInterceptor(AuthInterceptor(scope.get<SessionPreferences>()))
    builder.authenticator(SessionAuthenticator(scope.get<SessionPreferences>()))
    // Application interceptors run in the order they are added, so the logging interceptor sees
    // each request after AuthInterceptor has passed it on.
    builder.addInterceptor(loggingInterceptor)
    // The two clients use the same 30-second write, connect and read timeouts; changing them here
    // leaves createPlainOkHttpClient unchanged unless it is edited too.
    builder.writeTimeout(30L, TimeUnit.SECONDS)
    builder.connectTimeout(30L, TimeUnit.SECONDS)
    builder.readTimeout(30L, TimeUnit.SECONDS)
    return builder.build()
}

/**
 * Like most providers here, this resolves the "default" builder, points it at miriria_base_url and
 * creates the interface, so its calls go through AuthInterceptor and SessionAuthenticator.
 */
fun provideDefaultApi(scope: Scope, params: ParametersHolder): CreatorUploadApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        CreatorUploadApi::class.java)
}

/**
 * Resolving this service also builds the "cert_less_without_auth_ok" client and builder if nothing
 * has requested them yet.
 */
fun provideGoogleApi(scope: Scope, params: ParametersHolder): UploadService {
    // This is the cert-less builder, which carries no AuthInterceptor or SessionAuthenticator, and
    // it targets its own host (miriria_upload_base_url) instead of miriria_base_url.
    return scope.get<Retrofit.Builder>(named("cert_less_without_auth_ok")).baseUrl(scope.getProperty<String>("miriria_upload_base_url")).build().create(
        UploadService::class.java)
}

fun provideAccountApi(scope: Scope, params: ParametersHolder): ChallengeApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        ChallengeApi::class.java)
}

fun provideCatalogApi(scope: Scope, params: ParametersHolder): LeaderboardApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        LeaderboardApi::class.java)
}

fun provideOrderApi(scope: Scope, params: ParametersHolder): NotificationApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        NotificationApi::class.java)
}

fun provideProfileApi(scope: Scope, params: ParametersHolder): UserService {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        UserService::class.java)
}

fun provideMediaApi(scope: Scope, params: ParametersHolder): FirebaseTokenApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        FirebaseTokenApi::class.java)
}

fun provideCartApi(scope: Scope, params: ParametersHolder): DynamicUrlApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        DynamicUrlApi::class.java)
}

fun provideSessionApi(scope: Scope, params: ParametersHolder): SdkService {
    // Unlike the other miriria_base_url services, SdkService goes through the cert-less builder,
    // so its requests get no AuthInterceptor and no SessionAuthenticator.
    return scope.get<Retrofit.Builder>(named("cert_less_without_auth_ok")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        SdkService::class.java)
}

fun provideLoginApi(scope: Scope, params: ParametersHolder): AuthService {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        AuthService::class.java)
}

fun providePaymentApi(scope: Scope, params: ParametersHolder): RewardsApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        RewardsApi::class.java)
}

/**
 * Consumers receive the DirectMessageSocket only through the DirectMessageChannel type, and as a
 * single it is shared by all of them.
 */
fun provideSocketClient(scope: Scope, params: ParametersHolder): DirectMessageChannel {
    // The socket takes its own miriria_socket_url and SessionPreferences and does not use either
    // HTTP client.
    return DirectMessageSocket(scope.getProperty<String>("miriria_socket_url"), scope.get<SessionPreferences>())
}

fun provideUploadApi(scope: Scope, params: ParametersHolder): DirectMessageApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        DirectMessageApi::class.java)
}

fun provideSearchApi(scope: Scope, params: ParametersHolder): AnalyticsApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        AnalyticsApi::class.java)
}

fun provideNotificationApi(scope: Scope, params: ParametersHolder): SoundService {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        SoundService::class.java)
}

/**
 * Builds the "cert_less_without_auth_ok" client: the same logging switch and timeouts as
 * createOkHttpClient but without AuthInterceptor or an authenticator; its builder is used by
 * UploadService and SdkService only.
 */
fun createPlainOkHttpClient(scope: Scope, params: ParametersHolder): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val loggingInterceptor = HttpLoggingInterceptor()
    // Logging stays off unless miriria_http_log_enable is "true"; miriria_http_log_level picks the level.
    if ("true".equals(scope.getPropertyOrNull<String>("miriria_http_log_enable"), ignoreCase = true)) {
        // The mapping is the same as in createOkHttpClient, so 2 gives BASIC, 3 BODY and 4 HEADERS
        // here too; the two copies must be changed together for both clients to log alike.
        when (Integer.parseInt(scope.getProperty<String>("miriria_http_log_level"))) {
            1 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
            2 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
            3 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            4 -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            else -> loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    } else {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    }
    // Logging is this client's only interceptor.
    builder.addInterceptor(loggingInterceptor)
    builder.writeTimeout(30L, TimeUnit.SECONDS)
    builder.connectTimeout(30L, TimeUnit.SECONDS)
    builder.readTimeout(30L, TimeUnit.SECONDS)
    return builder.build()
}

/**
 * A default Gson with no type adapters or naming policy; both converter factories get it through
 * the "GSON" qualifier, so any serialization setting added here reaches every Retrofit service.
 */
fun createGson(scope: Scope, params: ParametersHolder): Gson {
    return Gson()
}

/**
 * The builder is returned without build being called, leaving each provider to set its own baseUrl
 * first.
 */
fun createRetrofit(scope: Scope, params: ParametersHolder): Retrofit.Builder {
    val gsonConverterFactory = GsonConverterFactory.create(scope.get<Gson>(named("GSON")))
    // ApiAdapterFactory handles how interface method return types are adapted, while the Gson
    // converter added below handles request and response bodies.
    val builder = Retrofit.Builder().addCallAdapterFactory(ApiAdapterFactory)
    val clientBuilder = builder.client(scope.get<OkHttpClient>(named("default")))
    return clientBuilder.addConverterFactory(gsonConverterFactory)
}

/**
 * Mirrors createRetrofit except for the client it binds, so services built from it share the
 * adapter and converter setup but not the session handling.
 */
fun createCertLessRetrofit(scope: Scope, params: ParametersHolder): Retrofit.Builder {
    val gsonConverterFactory = GsonConverterFactory.create(scope.get<Gson>(named("GSON")))
    val builder = Retrofit.Builder().addCallAdapterFactory(ApiAdapterFactory)
    val clientBuilder = builder.client(scope.get<OkHttpClient>(named("cert_less_without_auth_ok")))
    return clientBuilder.addConverterFactory(gsonConverterFactory)
}

/**
 * DiscoverApi, FeedApi and HashtagApi below follow the same default-builder path on
 * miriria_base_url as the other authenticated services.
 */
fun provideChatApi(scope: Scope, params: ParametersHolder): DiscoverApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        DiscoverApi::class.java)
}

fun provideAddressApi(scope: Scope, params: ParametersHolder): FeedApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        FeedApi::class.java)
}

fun provideStoreApi(scope: Scope, params: ParametersHolder): HashtagApi {
    return scope.get<Retrofit.Builder>(named("default")).baseUrl(scope.getProperty<String>("miriria_base_url")).build().create(
        HashtagApi::class.java)
}
