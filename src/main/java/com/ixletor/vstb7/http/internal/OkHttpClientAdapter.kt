/*
 * Exposes a configured OkHttpClient through the HttpClient interface. Timeouts are read directly
 * from that client. Each callWith builds an OkHttpRequestAdapter, either from a builder lambda or
 * from an existing Request, then opens a new OkHttp call for it and wraps that call in
 * OkHttpCallAdapter together with the expected response type. The nested builder wraps
 * OkHttpClient.Builder. For a new builder, its init installs a BASIC logging interceptor and a
 * disk cache. A builder obtained through newBuilder keeps the client's existing settings instead.
 * The setters return the builder for chaining, and build creates a new adapter on each call.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.HttpLogLevel
import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.buildWith
import com.ixletor.vstb7.http.isRunningHTTPClientUnitTests
import com.ixletor.vstb7.util.computeDiskCacheDir
import com.ixletor.vstb7.util.getApplicationContext
import com.ixletor.vstb7.util.getCacheQuota
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient as OkHTTP3Client
import okhttp3.Response
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Adapter class for [OkHTTP3Client] so that it can conform to [HttpClient] interface.
 */
class OkHttpClientAdapter(httpClient: OkHTTP3Client) : HttpClient {

    private val okHttpClient = httpClient

    /**
     * OkHttp stores timeouts in milliseconds, and 0 means no timeout.
     */
    override val callTimeoutMillis: Int
        get() = okHttpClient.callTimeoutMillis

    override val connectTimeoutMillis: Int
        get() = okHttpClient.connectTimeoutMillis

    override val readTimeoutMillis: Int
        get() = okHttpClient.readTimeoutMillis

    override val writeTimeoutMillis: Int
        get() = okHttpClient.writeTimeoutMillis

    /**
     * Used to construct an [HttpClient] with this [HttpClient]'s configuration defaults.
     */
    override fun newBuilder(): HttpClient.Builder {
        // The copied builder keeps this client's logging interceptor and disk cache.
        return OkHttpClientBuilder(okHttpClient.newBuilder(), copiedFromClient = true)
    }

    /**
     * The lambda configures the RequestBuilder before build, so the request is fixed when the
     * OkHttp call is created. Each invocation returns a new call that has not started.
     */
    override fun <ReqBody : Any, ResBody : Any> callWith(
        requestSerializationType: Type,
        responseDeSerializationType: Type,
        build: Request.Builder<ReqBody>.() -> Unit
    ): Call<ReqBody, ResBody> {
        val builder = OkHttpRequestAdapter.RequestBuilder<ReqBody>(requestSerializationType)
        build(builder)
        val request = builder.build()

        return OkHttpCallAdapter(
            okHttpCall = okHttpClient.newCall(
                request.internalRequest
            ),
            request = request,
            responseType = responseDeSerializationType
        )
    }

    /**
     * Converts both classes to Java Types and delegates to the Type-based overload.
     */
    override fun <ReqBody : Any, ResBody : Any> callWith(
        requestSerializationClass: KClass<ReqBody>,
        responseDeSerializationClass: KClass<ResBody>,
        build: Request.Builder<ReqBody>.() -> Unit
    ): Call<ReqBody, ResBody> {
        return this.callWith(
            requestSerializationType = requestSerializationClass.java,
            responseDeSerializationType = responseDeSerializationClass.java,
            build = build
        )
    }

    override fun <ReqBody : Any, ResBody : Any> callWith(
        requestSerializationClass: KClass<ReqBody>,
        responseDeSerializationClass: KClass<ResBody>,
        request: Request<ReqBody>
    ): Call<ReqBody, ResBody> {
        // buildWith fills a new builder from the given Request instead of from a lambda. The call
        // adapter is then created through its KClass constructor.
        val builder = OkHttpRequestAdapter.RequestBuilder<ReqBody>(requestSerializationClass.java)
        builder.buildWith(request)
        val okHttpRequest = builder.build()

        return OkHttpCallAdapter(
            okHttpCall = okHttpClient.newCall(okHttpRequest.internalRequest),
            request = okHttpRequest,
            responseClass = responseDeSerializationClass
        )
    }

    /**
     * Defaults to a new OkHttp builder. copiedFromClient is true only when the builder comes from
     * newBuilder, and in that case the init defaults are skipped.
     */
    class OkHttpClientBuilder(
        private val okHttpBuilder: OkHTTP3Client.Builder = OkHTTP3Client.Builder(),
        copiedFromClient: Boolean = false
    ) : HttpClient.Builder {

        companion object {
            /**
             * Name of the subdirectory that computeDiskCacheDir uses for the GET response cache.
             */
            const val DISK_CACHE_RESPONSE_SUBDIR = "http_get_response"
        }

        init {
            // Every new builder starts at BASIC; one copied from a client keeps its settings.
            // Each setLogLevel call replaces the logging interceptor with a new instance.
            if (!copiedFromClient) this.setLogLevel(HttpLogLevel.BASIC)

            // Skipping this under unit tests avoids the getApplicationContext calls that the cache
            // setup makes.
            if (!copiedFromClient && !isRunningHTTPClientUnitTests())
                computeHttpGetResponseCache()
        }

        /**
         * Compute OkHttp disk cache for HTTP GET responses to fixed size
         * via [getCacheQuota] and to placement on disk via [computeDiskCacheDir].
         */
        private fun computeHttpGetResponseCache(): OkHttpClientBuilder {
            val diskCacheDir = computeDiskCacheDir(getApplicationContext(), DISK_CACHE_RESPONSE_SUBDIR)
            // A null or non-positive quota passes null to cache, which leaves the builder with no
            // disk cache. For example, a quota of 0 gives no Cache, while 10485760 gives a 10 MiB
            // Cache in diskCacheDir.
            okHttpBuilder.cache(
                getCacheQuota(getApplicationContext(), diskCacheDir)?.toLong()?.takeIf { cacheQuota ->
                    cacheQuota > 0L
                }?.let { totalCacheQuota ->
                    Cache(diskCacheDir, totalCacheQuota)
                }
            )

            return this
        }

        /**
         * Each build creates a new OkHttpClient from the builder's current state. Setter calls
         * made later do not affect clients that were already built.
         */
        override fun build(): HttpClient = OkHttpClientAdapter(httpClient = okHttpBuilder.build())

        override fun setLogLevel(level: HttpLogLevel): HttpClient.Builder {
            // Removing the old interceptor first keeps exactly one logging interceptor. Re-adding
            // it puts it at the end of the application interceptors, so a setLogLevel call after
            // addInterceptor(x) makes logging run after x.
            okHttpBuilder.interceptors().removeAll { it is HttpLoggingInterceptor }
            okHttpBuilder.addInterceptor(
                HttpLoggingInterceptor().apply {
                    setLevel(level.toLoggingInterceptorLogLevel())
                }
            )
            return this
        }
        /**
         * Sets custom interceptor to [OkHTTP3Client].
         * See [Interceptor] from OkHttpClient for details.
         */
        override fun addInterceptor(interceptor: Interceptor): OkHttpClientBuilder {
            okHttpBuilder.addInterceptor(interceptor)
            return this
        }

        /**
         * Sets the default timeout for complete calls.
         */
        override fun callTimeout(timeout: Long, unit: TimeUnit): OkHttpClientBuilder {
            okHttpBuilder.callTimeout(timeout, unit)
            return this
        }

        /**
         * Sets the default connect timeout for new connections.
         */
        override fun connectTimeout(timeout: Long, unit: TimeUnit): OkHttpClientBuilder {
            okHttpBuilder.connectTimeout(timeout, unit)
            return this
        }

        /**
         * Configure this client to follow redirects.
         */
        override fun followRedirects(followRedirects: Boolean): OkHttpClientBuilder {
            okHttpBuilder.followRedirects(followRedirects)
            return this
        }

        /**
         * Sets the default read timeout for new connections.
         */
        override fun readTimeout(timeout: Long, unit: TimeUnit): OkHttpClientBuilder {
            okHttpBuilder.readTimeout(timeout, unit)
            return this
        }
        /**
         * A null value leaves requests unchanged. Each non-null call adds another network
         * interceptor, and header replaces any existing User-Agent, including OkHttp's default.
         * Network interceptors run in the order they were added, so after two calls the value from
         * the later call reaches the server.
         */
        override fun userAgent(userAgent: String?): OkHttpClientBuilder {
            userAgent?.let {
                okHttpBuilder.addNetworkInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val originalRequest = chain.request()

                        val requestWithUserAgent = originalRequest.newBuilder()
                            .header("User-Agent", userAgent).build()

                        return chain.proceed(requestWithUserAgent)
                    }
                })
            }
            return this
        }

        /**
         * Sets the default write timeout for complete calls.
         */
        override fun writeTimeout(timeout: Long, unit: TimeUnit): OkHttpClientBuilder {
            okHttpBuilder.writeTimeout(timeout, unit)
            return this
        }
    }
}
