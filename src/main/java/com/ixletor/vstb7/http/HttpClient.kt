/*
 * Declares a call factory that also reports its connect, read, write and call timeouts in
 * milliseconds. Its Builder sets redirects, timeouts, user agent, interceptors and log level, and
 * build() returns the configured client.
 */
package com.ixletor.vstb7.http

import okhttp3.Interceptor as EngineInterceptor

import java.util.concurrent.TimeUnit

/**
 * An HTTP client that creates calls and exposes its configured timeouts.
 */
interface HttpClient : Call.Factory {

	val connectTimeoutMillis: Int

	val readTimeoutMillis: Int

	val writeTimeoutMillis: Int

	val callTimeoutMillis: Int

	fun newBuilder(): Builder

	interface Builder {

		fun followRedirects(followRedirects: Boolean): Builder

		fun callTimeout(timeout: Long, unit: TimeUnit): Builder

		fun connectTimeout(timeout: Long, unit: TimeUnit): Builder

		fun readTimeout(timeout: Long, unit: TimeUnit): Builder

		fun writeTimeout(timeout: Long, unit: TimeUnit): Builder

		fun userAgent(userAgent: String?): Builder

		fun addInterceptor(interceptor: EngineInterceptor): Builder

		fun setLogLevel(level: HttpLogLevel): Builder

		fun build(): HttpClient

		companion object {

			/**
			 * Header name under which a user-agent value would be sent.
			 */
			const val USER_AGENT = "User-Agent"
		}
	}
}
