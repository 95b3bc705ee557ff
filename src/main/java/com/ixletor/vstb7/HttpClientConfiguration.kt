/*
 * Carries HTTP client settings as nullable values, with a builder that gives every field a
 * non-null default, so a built instance has no nulls. FoundationFactory replaces null timeouts,
 * retry count and delay with its own defaults and treats a null retry flag as off, which matters
 * when the constructor is called directly.
 */
package com.ixletor.vstb7

import okhttp3.Interceptor

class HttpClientConfiguration(
    val connectionTimeout: Long?,
    val readTimeout: Long?,
    val userAgent: String?,
    val retryOnNetworkFailure: Boolean?,
    val maxNetworkFailureRetryCount: Int?,
    val baseNetworkFailureRetryDelayMs: Long?,
    val applicationInterceptors: List<Interceptor>?
) {
    /**
     * Builder for [HttpClientConfiguration]
     */
    class Builder {
        // HttpClient timeout in seconds
        private var connectionTimeout: Long = 15L

        // HttpClient read timeout in seconds
        private var readTimeout: Long = 15L
        /**
         * Stays null unless set, and FoundationFactory then falls back to the http.agent system
         * property.
         */
        private var userAgent: String? = null

        /**
         * These retry defaults match the FoundationFactory constants: retry on, two retries, 2000
         * ms base delay.
         */
        private var retryOnNetworkFailure: Boolean = true
        private var maxNetworkFailureRetryCount: Int = 2
        private var baseNetworkFailureRetryDelayMs: Long = 2000L
        private var applicationInterceptors: List<Interceptor> = emptyList()

        // BUILDER METHODS
        fun connectionTimeout(connectionTimeout: Long) = apply { this.connectionTimeout = connectionTimeout }
        fun readTimeout(readTimeout: Long) = apply { this.readTimeout = readTimeout }
        fun userAgent(userAgent: String) = apply { this.userAgent = userAgent }
        fun retryOnNetworkFailure(retryOnNetworkFailure: Boolean) = apply { this.retryOnNetworkFailure = retryOnNetworkFailure }
        fun maxNetworkConnectionFailureRetryCount(maxNetworkFailureRetryCount: Int) = apply { this.maxNetworkFailureRetryCount = maxNetworkFailureRetryCount}
        fun baseNetworkFailureRetryDelayMs(baseNetworkFailureRetryDelayMs: Long) = apply { this.baseNetworkFailureRetryDelayMs = baseNetworkFailureRetryDelayMs }
        /**
         * Takes a snapshot with toList so later changes to the caller's list do not reach this
         * builder.
         */
        fun applicationInterceptors(applicationInterceptorList: List<Interceptor>) = apply { this.applicationInterceptors = applicationInterceptorList.toList()}


        fun build() = HttpClientConfiguration(
            connectionTimeout,
            readTimeout,
            userAgent,
            retryOnNetworkFailure,
            maxNetworkFailureRetryCount,
            baseNetworkFailureRetryDelayMs,
            applicationInterceptors
        )
    }
}
