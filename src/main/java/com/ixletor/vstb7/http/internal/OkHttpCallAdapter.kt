/*
 * Wraps one OkHttp call so it can run blocking (execute), with a callback (enqueue) or as a
 * suspending call (await, which is built on enqueue). Each completed response is logged as coming
 * from cache or network, wrapped in OkHttpResponseAdapter and stored in privateResponse, which the
 * response property exposes. Codes 200 to 399 yield the deserialized body, and other codes become
 * an exception built by OkHttpErrorHandler. OkHttp runs a call only once, so each adapter serves a
 * single execute, enqueue or await.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.CallInterruptedException
import com.ixletor.vstb7.http.Callback
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.http.Response
import com.ixletor.vstb7.http.ResponseDeserializationException
import com.ixletor.vstb7.internal.FoundationInternals
import okhttp3.Call as OkHttp3Call
import okhttp3.Callback as OkCallback
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adapter class for [OkHttp3Call] so that it can conform to [Call] interface
 *
 * @param ReqBody type which [OkHttpRequestAdapter] will serialize to.
 * @param ResBody type which [OkHttpResponseAdapter] will deserialize to.
 */
internal class OkHttpCallAdapter<ReqBody : Any, ResBody : Any>(
    okHttpCall: OkHttp3Call,
    override val request: OkHttpRequestAdapter<ReqBody>,
    private val responseType: Type
) : Call<ReqBody, ResBody> {

    private val call = okHttpCall

    /**
     * Constructor for [OkHttpCallAdapter]
     *
     * @param okHttpCall Raw [OkHttp3Call] from OkHttp library
     * @param request [OkHttpRequestAdapter] that wraps [com.ixletor.vstb7.http.Request]
     * @param responseClass Class which [OkHttpResponseAdapter] will deserialize to.
     */
    constructor(
        okHttpCall: OkHttp3Call,
        request: OkHttpRequestAdapter<ReqBody>,
        responseClass: KClass<ResBody>
    ) : this(
        okHttpCall = okHttpCall,
        request = request,
        responseType = responseClass.java
    )

    /**
     * Null until a response arrives. After that it holds the deserialized adapter, or a body-less
     * adapter when deserialization failed, so the status and headers can still be read.
     */
    private var privateResponse: Response<out ResBody>? = null

    /**
     * cacheResponse is non-null whenever OkHttp's cache took part in producing the response.
     */
    private fun logResponseOrigin(response: okhttp3.Response) {
        response.cacheResponse?.let {
            FoundationInternals.logger.info { "Response is retrieved from cache!" }
        } ?: run {
            FoundationInternals.logger.info { "Response is retrieved from network!" }
        }
    }

    /**
     * Only logs a warning: a body whose class differs from responseType is still delivered.
     */
    private fun validateResponse() {
        response?.body?.let {
            if (it::class.java != responseType) {
                FoundationInternals.logger.warn { "Obtained Response doesn't match with Expected Response!" }
            }
        }
    }

    /**
     * Cancelling the coroutine cancels the OkHttp call, which then reports an IOException through
     * the failure path of enqueue.
     */
    override suspend fun await(): ResBody = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<ReqBody, ResBody> {
            override fun onFailure(call: Call<ReqBody, ResBody>, exception: HttpClientException) {
                continuation.resumeWithException(exception)
            }

            override fun onResponse(call: Call<ReqBody, ResBody>, response: ResBody) {
                continuation.resume(response)
            }
        })
    }

    override fun cancel() {
        call.cancel()
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Both callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
     */
    override fun enqueue(responseCallback: Callback<ReqBody, ResBody>) {
        call.enqueue(object : OkCallback {
            // Network failures, including cancellation, arrive here as IOException and are wrapped
            // in CallInterruptedException.
            override fun onFailure(call: OkHttp3Call, e: IOException) {
                responseCallback.onFailure(
                    call = this@OkHttpCallAdapter,
                    exception = CallInterruptedException(
                        message = "Call failed with an exception",
                        cause = e
                    )
                )
            }

            override fun onResponse(call: OkHttp3Call, response: okhttp3.Response) {
                try {
                    this@OkHttpCallAdapter.logResponseOrigin(response)
                    OkHttpResponseAdapter<ResBody>(response, responseType).let {
                        privateResponse = it
                        validateResponse()
                        // Codes in the redirect range, such as 304, count as success here along
                        // with 2xx codes.
                        if (it.code in 200..399) {
                            responseCallback.onResponse(
                                call = this@OkHttpCallAdapter,
                                response = it.body
                            )
                        } else {
                            responseCallback.onFailure(
                                call = this@OkHttpCallAdapter,
                                exception = OkHttpErrorHandler().errorResponseConversion(it.body)
                            )
                        }
                    }
                } catch (exception: ResponseDeserializationException) {
                    // Keeps an adapter that was already stored. Otherwise it records status and
                    // headers without a body, so the response property is not left null after a
                    // deserialization failure.
                    if (privateResponse == null) {
                        privateResponse = OkHttpNoBodyResponseAdapter(response)
                    }
                    responseCallback.onFailure(
                        call = this@OkHttpCallAdapter,
                        exception = exception
                    )
                }
            }
        })
    }

    /**
     * Blocks the calling thread until the response is available or the call fails.
     */
    @Throws(CallInterruptedException::class, ResponseDeserializationException::class)
    override fun execute(): ResBody {
        // IOException covers both network errors and cancellation.
        val okHttpResponse = try {
            call.execute()
        } catch (exception: IOException) {
            throw CallInterruptedException(
                message = "Call failed with an exception",
                cause = exception
            )
        }
        // The finally block runs even when building the adapter or converting the error throws. It
        // stores a body-less response only if no response was stored yet.
        try {
            logResponseOrigin(okHttpResponse)
            OkHttpResponseAdapter<ResBody>(okHttpResponse, responseType).let { response ->
                privateResponse = response
                validateResponse()
                // Any code outside 200 to 399 throws the exception that the error handler returns,
                // with the body as its input.
                if (response.code !in 200..399) throw OkHttpErrorHandler().errorResponseConversion(response.body)
                return response.body as ResBody
            }
        } finally {
            if (privateResponse == null) {
                privateResponse = OkHttpNoBodyResponseAdapter(okHttpResponse)
            }
        }
    }

    override val response: Response<out ResBody>?
        get() = privateResponse
}
