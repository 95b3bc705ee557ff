/*
 * Supplies the Android implementations of the factory's HTTP client builder, loggers and key-value
 * stores. get() returns one shared instance that is built lazily, and subclasses can override
 * single parts.
 */
package com.ixletor.vstb7.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.internal.OkHttpClientAdapter
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.logging.internal.AndroidLogger
import com.ixletor.vstb7.store.KeyValueStore
import com.ixletor.vstb7.store.internal.AndroidKeyValueStore

open class AndroidFoundationFactory : FoundationFactory() {
    /**
     * Built on first use and then reused, so every httpClientBuilder() call returns the same
     * builder.
     */
    private val httpClientBuilder: HttpClient.Builder by lazy { OkHttpClientAdapter.OkHttpClientBuilder() }

    override fun httpClientBuilder(): HttpClient.Builder = httpClientBuilder

    /**
     * Each call hands the block a fresh AndroidBuilder and builds whatever builder the block
     * returns.
     */
    override fun loggerWith(logBuilderBlock: Logger.Builder.() -> Logger.Builder): Logger = logBuilderBlock(AndroidLogger.AndroidBuilder()).build()

    override fun keyValueStoreFor(storeName: String, platformContext: Any?): KeyValueStore {
        // The arguments are passed in the reverse order of this method's parameters.
        return AndroidKeyValueStore.keyValueStoreFor(platformContext, storeName)
    }

    companion object {
        private val androidFoundationFactory by lazy { AndroidFoundationFactory() }

        @JvmStatic
        fun get(): AndroidFoundationFactory = androidFoundationFactory
    }
}
