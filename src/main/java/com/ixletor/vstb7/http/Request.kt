package com.ixletor.vstb7.http

import java.net.URL

/**
 * An HTTP request: where it goes, how, with which headers and body.
 * The implementation is [com.ixletor.vstb7.http.internal.OkHttpRequestAdapter].
 */
interface Request<out RequestBody> {
    val url: URL
    val method: String
    val headers: Map<String, String>
    val body: RequestBody?

    /**
     * Builds a [Request]; each setter returns the builder for chaining.
     */
    interface Builder<ReqBody> {
        fun url(url: String): Builder<ReqBody>

        /** Appends [path] to the URL's path; "/" inside it separates segments. */
        fun pathSegment(path: String): Builder<ReqBody>

        fun header(name: String, value: String): Builder<ReqBody>

        fun headers(headers: Map<String, String>): Builder<ReqBody>

        fun addQueryParam(name: String, value: String, alreadyEncoded: Boolean = false): Builder<ReqBody>

        fun queryParameters(params: Map<String, String>, alreadyEncoded: Boolean = false): Builder<ReqBody>

        fun get(): Builder<ReqBody>

        fun head(): Builder<ReqBody>

        fun post(body: ReqBody): Builder<ReqBody>

        fun put(body: ReqBody): Builder<ReqBody>

        fun delete(body: ReqBody? = null): Builder<ReqBody>

        fun build(): Request<ReqBody>
    }
}
