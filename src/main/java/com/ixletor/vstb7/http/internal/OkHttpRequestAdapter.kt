/*
 * Wraps an OkHttp request behind the library's Request interface and provides a builder that
 * assembles one. The builder collects method, headers and body in an OkHttp Request.Builder,
 * gathers the URL separately in an HttpUrl.Builder, and joins the two only when build() runs.
 * Bodies passed to post, put or delete are converted to OkHttp bodies at once through
 * convertToOkHttpRequestBody, using the builder's request Type. The original object is kept so
 * that the adapter can expose it as body.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.internal.FoundationInternals
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request as OkHttpRequest
import java.lang.reflect.Type
import kotlin.reflect.KClass

internal class OkHttpRequestAdapter<out RequestBody> private constructor(
    internal val internalRequest: OkHttpRequest,
    override val body: RequestBody?
) : Request<RequestBody> {

    /**
     * Headers, method and URL are read once from the OkHttp request when the adapter is created.
     */
    override val headers = internalRequest.headers.toMap()
    override val method = internalRequest.method
    override val url = internalRequest.url.toUrl()

    class RequestBuilder<ReqBody: Any> constructor(private val requestType: Type) :
        Request.Builder<ReqBody> {

        // Holds the last body given to post, put or delete; it is handed unconverted to the built
        // adapter and logged with the request.
        private var requestBody: ReqBody? = null
        private val requestBuilder = OkHttpRequest.Builder()
        // Starts empty, so url() must be called before build(), because OkHttp refuses to build an
        // HttpUrl without a scheme and host.
        private var urlBuilder: HttpUrl.Builder = HttpUrl.Builder()

        // Passes the erased Java class, so generic type arguments are not visible to the JSON
        // fallback.
        constructor(requestClass: KClass<ReqBody>) : this(requestClass.java)

        private fun logRequest(request: OkHttpRequest) {
            FoundationInternals.logger.trace { "$request\nRequest Body: ${this.requestBody}" }
        }

        override fun addQueryParam(
            name: String,
            value: String,
            alreadyEncoded: Boolean
        ): RequestBuilder<ReqBody> {
            // Encoded values are passed through without being percent-encoded again; other values
            // are encoded by OkHttp.
            if (alreadyEncoded) {
                urlBuilder.addEncodedQueryParameter(name, value)
            } else {
                urlBuilder.addQueryParameter(name, value)
            }
            return this
        }

        // The URL is attached only here, so path segments and query parameters added at any point
        // before build() are included.
        override fun build(): OkHttpRequestAdapter<ReqBody> {
            requestBuilder.url(urlBuilder.build())
            val request = requestBuilder.build()
            logRequest(request)
            return OkHttpRequestAdapter<ReqBody>(request, requestBody)
        }

        // A null body produces a DELETE with no request body.
        override fun delete(body: ReqBody?): RequestBuilder<ReqBody> {
            requestBody = body
            val okHttpRequestBody = if (body != null) {
                convertToOkHttpRequestBody(body, requestType)
            } else {
                null
            }
            requestBuilder.delete(okHttpRequestBody)
            return this
        }

        override fun header(name: String, value: String): RequestBuilder<ReqBody> {
            // OkHttp's header() replaces any earlier values for the same name rather than adding
            // another.
            requestBuilder.header(name, value)
            return this
        }

        override fun headers(headers: Map<String, String>): RequestBuilder<ReqBody> {
            headers.forEach { requestBuilder.header(it.key, it.value) }
            return this
        }

        override fun get(): RequestBuilder<ReqBody> {
            requestBuilder.get()
            return this
        }

        override fun head(): RequestBuilder<ReqBody> {
            requestBuilder.head()
            return this
        }

        override fun pathSegment(path: String): RequestBuilder<ReqBody> {
            // addPathSegments splits on slashes, so "v1/items" adds two segments.
            urlBuilder.addPathSegments(path)
            return this
        }

        override fun post(body: ReqBody): RequestBuilder<ReqBody> {
            requestBody = body
            val okHttpRequestBody = convertToOkHttpRequestBody(body, requestType)
            requestBuilder.post(okHttpRequestBody)
            return this
        }

        override fun put(body: ReqBody): RequestBuilder<ReqBody> {
            requestBody = body
            val okHttpRequestBody = convertToOkHttpRequestBody(body, requestType)
            requestBuilder.put(okHttpRequestBody)
            return this
        }

        override fun queryParameters(
            params: Map<String, String>,
            alreadyEncoded: Boolean
        ): RequestBuilder<ReqBody> {
            params.forEach { addQueryParam(it.key, it.value, alreadyEncoded) }
            return this
        }

        // Replaces the whole URL builder and discards path segments and query parameters added
        // earlier, so call this before pathSegment and addQueryParam.
        override fun url(url: String): RequestBuilder<ReqBody> {
            urlBuilder = url.toHttpUrl().newBuilder()
            return this
        }
    }
}
