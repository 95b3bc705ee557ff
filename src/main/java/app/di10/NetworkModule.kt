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
import j70.a0
import java.util.concurrent.TimeUnit
import k90.g0

val networkModule: y80.a = e90.b.b(false, false, ::declareNetworkDefinitions)

// Registers every network dependency as a single instance in the module.
fun declareNetworkDefinitions(module: y80.a) {
    // Every binding is a Single, so each client, builder and API is created once per container.
    // The two clients and the two builders are told apart only by their qualifier strings, which
    // must match the ones used in the providers below.
    y80.b.a(module.a(), u80.a(module.b(), a0::class, a90.b.b("default"), ::createOkHttpClient,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), a0::class, a90.b.b("cert_less_without_auth_ok"), ::createPlainOkHttpClient,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), Gson::class, a90.b.b("GSON"), ::createGson,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), g0.b::class, a90.b.b("default"), ::createRetrofit,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), g0.b::class, a90.b.b("cert_less_without_auth_ok"), ::createCertLessRetrofit,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), DiscoverApi::class, null, ::provideChatApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), FeedApi::class, null, ::provideAddressApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), HashtagApi::class, null, ::provideStoreApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), CreatorUploadApi::class, null, ::provideDefaultApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), UploadService::class, null, ::provideGoogleApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), ChallengeApi::class, null, ::provideAccountApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), LeaderboardApi::class, null, ::provideCatalogApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), NotificationApi::class, null, ::provideOrderApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), UserService::class, null, ::provideProfileApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), FirebaseTokenApi::class, null, ::provideMediaApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), DynamicUrlApi::class, null, ::provideCartApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), SdkService::class, null, ::provideSessionApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    // AuthService is the only API bound under a qualifier ("login_session"); lookups without that
    // qualifier will not find it.
    y80.b.a(module.a(), u80.a(module.b(), AuthService::class, a90.b.b("login_session"), ::provideLoginApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), RewardsApi::class, null, ::providePaymentApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), DirectMessageChannel::class, null, ::provideSocketClient,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), DirectMessageApi::class, null, ::provideUploadApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), AnalyticsApi::class, null, ::provideSearchApi,
        u80.e.Single, emptyList(), module.e(false, false)))
    y80.b.a(module.a(), u80.a(module.b(), SoundService::class, null, ::provideNotificationApi,
        u80.e.Single, emptyList(), module.e(false, false)))
}

fun createOkHttpClient(scope: c90.a, params: z80.a): a0 {
    val builder = a0.a()
    val loggingInterceptor = z70.a()
    // Logging stays off unless miriria_http_log_enable is "true"; miriria_http_log_level picks the level.
    if ("true".equals(scope.k("miriria_http_log_enable"), ignoreCase = true)) {
        // This parse runs only when logging is enabled; then miriria_http_log_level must be an
        // integer string, or building the client throws NumberFormatException. Values other than 1
        // to 4 fall back to NONE.
        when (Integer.parseInt(scope.j("miriria_http_log_level"))) {
            1 -> loggingInterceptor.d(z70.a.a.NONE)
            2 -> loggingInterceptor.d(z70.a.a.BASIC)
            3 -> loggingInterceptor.d(z70.a.a.BODY)
            4 -> loggingInterceptor.d(z70.a.a.HEADERS)
            else -> loggingInterceptor.d(z70.a.a.NONE)
        }
    } else {
        loggingInterceptor.d(z70.a.a.NONE)
    }
    // The interceptor and the authenticator each resolve SessionPreferences from the scope.
    builder.a(AuthInterceptor(scope.g<SessionPreferences>(SessionPreferences::class, null, null)))
    builder.c(SessionAuthenticator(scope.g<SessionPreferences>(SessionPreferences::class, null, null)))
    // Added after AuthInterceptor, so it runs after that interceptor in the chain.
    builder.a(loggingInterceptor)
    // All three 30-second timeouts are set the same way on both clients; change them in both
    // places to keep them aligned.
    builder.X(30L, TimeUnit.SECONDS)
    builder.g(30L, TimeUnit.SECONDS)
    builder.T(30L, TimeUnit.SECONDS)
    return builder.d()
}

fun provideDefaultApi(scope: c90.a, params: z80.a): CreatorUploadApi {
    // The "default" builder is one shared single, so every provider sets its base URL itself right
    // before building rather than relying on a prior call.
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        CreatorUploadApi::class.java)
}

fun provideGoogleApi(scope: c90.a, params: z80.a): UploadService {
    // This is the cert-less builder, which carries no AuthInterceptor or SessionAuthenticator, and
    // it targets a fixed host instead of miriria_base_url.
    return scope.g<g0.b>(g0.b::class, a90.b.b("cert_less_without_auth_ok"), null).d("https://www.google.com/").e().b(
        UploadService::class.java)
}

fun provideAccountApi(scope: c90.a, params: z80.a): ChallengeApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        ChallengeApi::class.java)
}

fun provideCatalogApi(scope: c90.a, params: z80.a): LeaderboardApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        LeaderboardApi::class.java)
}

fun provideOrderApi(scope: c90.a, params: z80.a): NotificationApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        NotificationApi::class.java)
}

fun provideProfileApi(scope: c90.a, params: z80.a): UserService {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        UserService::class.java)
}

fun provideMediaApi(scope: c90.a, params: z80.a): FirebaseTokenApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        FirebaseTokenApi::class.java)
}

fun provideCartApi(scope: c90.a, params: z80.a): DynamicUrlApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        DynamicUrlApi::class.java)
}

fun provideSessionApi(scope: c90.a, params: z80.a): SdkService {
    // Unlike the other miriria_base_url services, SdkService goes through the cert-less builder,
    // so its requests get no AuthInterceptor and no SessionAuthenticator.
    return scope.g<g0.b>(g0.b::class, a90.b.b("cert_less_without_auth_ok"), null).d(scope.j("miriria_base_url")).e().b(
        SdkService::class.java)
}

fun provideLoginApi(scope: c90.a, params: z80.a): AuthService {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        AuthService::class.java)
}

fun providePaymentApi(scope: c90.a, params: z80.a): RewardsApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        RewardsApi::class.java)
}

fun provideSocketClient(scope: c90.a, params: z80.a): DirectMessageChannel {
    // The socket takes its own miriria_socket_url and SessionPreferences and does not use either
    // HTTP client.
    return DirectMessageSocket(scope.j("miriria_socket_url"), scope.g<SessionPreferences>(SessionPreferences::class, null, null))
}

fun provideUploadApi(scope: c90.a, params: z80.a): DirectMessageApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        DirectMessageApi::class.java)
}

fun provideSearchApi(scope: c90.a, params: z80.a): AnalyticsApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        AnalyticsApi::class.java)
}

fun provideNotificationApi(scope: c90.a, params: z80.a): SoundService {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        SoundService::class.java)
}

/**
 * Same logging and timeouts as the default client, but with no AuthInterceptor and no
 * SessionAuthenticator; every binding that takes "cert_less_without_auth_ok" goes out
 * unauthenticated.
 */
fun createPlainOkHttpClient(scope: c90.a, params: z80.a): a0 {
    val builder = a0.a()
    val loggingInterceptor = z70.a()
    // Logging stays off unless miriria_http_log_enable is "true"; miriria_http_log_level picks the level.
    if ("true".equals(scope.k("miriria_http_log_enable"), ignoreCase = true)) {
        when (Integer.parseInt(scope.j("miriria_http_log_level"))) {
            1 -> loggingInterceptor.d(z70.a.a.NONE)
            2 -> loggingInterceptor.d(z70.a.a.BASIC)
            3 -> loggingInterceptor.d(z70.a.a.BODY)
            4 -> loggingInterceptor.d(z70.a.a.HEADERS)
            else -> loggingInterceptor.d(z70.a.a.NONE)
        }
    } else {
        loggingInterceptor.d(z70.a.a.NONE)
    }
    builder.a(loggingInterceptor)
    builder.X(30L, TimeUnit.SECONDS)
    builder.g(30L, TimeUnit.SECONDS)
    builder.T(30L, TimeUnit.SECONDS)
    return builder.d()
}

fun createGson(scope: c90.a, params: z80.a): Gson {
    // Default Gson settings with no custom adapters.
    return Gson()
}

fun createRetrofit(scope: c90.a, params: z80.a): g0.b {
    // Both builders share the single Gson bound under "GSON", so any Gson configuration applies to
    // every API.
    val gsonConverterFactory = l90.a.f(scope.g<Gson>(Gson::class, a90.b.b("GSON"), null))
    // ApiAdapterFactory goes on both builders, so the default and cert-less APIs see the same call
    // adaptation.
    val builder = g0.b().a(ApiAdapterFactory)
    val clientBuilder = builder.g(scope.g<a0>(a0::class, a90.b.b("default"), null))
    return clientBuilder.b(gsonConverterFactory)
}

fun createCertLessRetrofit(scope: c90.a, params: z80.a): g0.b {
    val gsonConverterFactory = l90.a.f(scope.g<Gson>(Gson::class, a90.b.b("GSON"), null))
    val builder = g0.b().a(ApiAdapterFactory)
    val clientBuilder = builder.g(scope.g<a0>(a0::class, a90.b.b("cert_less_without_auth_ok"), null))
    return clientBuilder.b(gsonConverterFactory)
}

fun provideChatApi(scope: c90.a, params: z80.a): DiscoverApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        DiscoverApi::class.java)
}

fun provideAddressApi(scope: c90.a, params: z80.a): FeedApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        FeedApi::class.java)
}

fun provideStoreApi(scope: c90.a, params: z80.a): HashtagApi {
    return scope.g<g0.b>(g0.b::class, a90.b.b("default"), null).d(scope.j("miriria_base_url")).e().b(
        HashtagApi::class.java)
}
