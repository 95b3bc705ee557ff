package com.ixletor.vstb7

import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.internal.RetryInterceptor
import com.ixletor.vstb7.internal.AndroidFoundationFactory
import com.ixletor.vstb7.internal.GenericFoundationFactory
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.store.KeyValueStore
import java.util.concurrent.TimeUnit

const val HTTP_AGENT = "http.agent"
private const val DEFAULT_TIMEOUT_SECONDS = 15L
private const val TURN_ON_RETRY_ON_FAILURE = true
private const val MAX_NETWORK_FAILURE_RETRY_COUNT = 2
private const val BASE_NETWORK_FAILURE_RETRY_DELAY_MILLISECONDS = 2000L

abstract class FoundationFactory {
    /**
     * Returns a [KeyValueStore] implementation instance for the given [storeName].
     * Extra [platformContext] might be required in some implementations.
     */
    abstract fun keyValueStoreFor(
        storeName: String,
        platformContext: Any? = null
    ): KeyValueStore

    abstract fun httpClientBuilder(): HttpClient.Builder

    abstract fun loggerWith(builder: Logger.Builder.() -> Logger.Builder): Logger

    companion object {
        /**
         * Replaced by configureHttpClient. It is read only when defaultPlatformHttpClient is first
         * built, so later changes leave that client as it is.
         */
        private var httpClientConfig: HttpClientConfiguration = HttpClientConfiguration(
            DEFAULT_TIMEOUT_SECONDS,
            DEFAULT_TIMEOUT_SECONDS,
            null,
            TURN_ON_RETRY_ON_FAILURE,
            MAX_NETWORK_FAILURE_RETRY_COUNT,
            BASE_NETWORK_FAILURE_RETRY_DELAY_MILLISECONDS,
            emptyList()
        )

        private fun defaultUserAgent() = System.getProperty(HTTP_AGENT)

        /**
         * A configured agent wins; otherwise the JVM "http.agent" property is used, which can also
         * be null.
         */
        internal val userAgent: String?
            get() = httpClientConfig.userAgent ?: defaultUserAgent()


        /**
         * Optionally configures global [HttpClient] configuration like timeout or interceptors.
         * Must be called before the first usage of [defaultPlatformHttpClient].
         */
        @JvmStatic
        fun configureHttpClient(httpClientConfig: HttpClientConfiguration) {
            this.httpClientConfig = httpClientConfig
        }

        /**
         * Returns a platform specific implementation factory: the [AndroidFoundationFactory] when it
         * can be obtained, otherwise a [GenericFoundationFactory].
         */
        @JvmStatic
        fun defaultPlatformFactory(): FoundationFactory {
            return defaultPlatformFactory
        }

        /**
         * Lazily created platform factory; falls back to [GenericFoundationFactory]
         * when the Android factory fails with a [RuntimeException].
         */
        private val defaultPlatformFactory: FoundationFactory by lazy {
            // Runs once. Only a RuntimeException from the Android lookup selects the generic
            // factory; other throwables propagate.
            try {
                AndroidFoundationFactory.get().also {
                    it.loggerWith { tag("FL") }.info { "FOUNDATION-INIT" }
                }
            } catch (e: RuntimeException) {
                GenericFoundationFactory()
            }
        }

        /**
         * Returns a default [HttpClient] instance built by [defaultPlatformFactory]
         * from the current [HttpClientConfiguration].
         */
        @JvmStatic
        fun defaultPlatformHttpClient(
        ): HttpClient {
            return defaultPlatformHttpClient
        }

        /**
         * Built once, on first access, from whatever configuration is current then.
         */
        private val defaultPlatformHttpClient: HttpClient by lazy {

            val userAgent = userAgent

            defaultPlatformFactory().httpClientBuilder()
                .connectTimeout((httpClientConfig.connectionTimeout ?: DEFAULT_TIMEOUT_SECONDS).toLong(), TimeUnit.SECONDS)
                .readTimeout((httpClientConfig.readTimeout ?: DEFAULT_TIMEOUT_SECONDS).toLong(), TimeUnit.SECONDS)
                .userAgent(userAgent)
                .apply {
                    // Application interceptors are added before the retry interceptor, so the
                    // retry interceptor is always added last.
                    httpClientConfig.applicationInterceptors?.forEach { addInterceptor(it) }
                }
                .apply { 
                    // The flag is nullable, so null disables retry here even though the default
                    // constant enables it.
                    if (httpClientConfig.retryOnNetworkFailure == true) {
                        addInterceptor(RetryInterceptor(httpClientConfig.maxNetworkFailureRetryCount ?: MAX_NETWORK_FAILURE_RETRY_COUNT, 
                            httpClientConfig.baseNetworkFailureRetryDelayMs ?: BASE_NETWORK_FAILURE_RETRY_DELAY_MILLISECONDS))
                    }
                 }
                .build()
        }
    }
}
