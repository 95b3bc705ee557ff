package com.ixletor.vstb7.http

import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * One HTTP exchange. RequestBody is serialized into the outgoing message, and the reply is decoded
 * into ResponseBody. The same call can be run three ways: callback-based [enqueue], blocking
 * [execute] and suspending [await]. Each reports failures as [HttpClientException].
 * [CallInterruptedException] is a subtype of it, so a catch for the parent type also catches
 * cancellation and interruption. [execute] also declares InterruptedException; Kotlin callers are
 * not forced to catch it, but Java callers are. Cloneable only marks the type, so any copying
 * comes from the implementation.
 */
interface Call<RequestBody: Any, ResponseBody: Any> : Cloneable {

    /**
     * Creates calls; sending happens later through [enqueue], [execute] or [await]. The [KClass]
     * overloads can describe only non-generic body types, because a class token carries no type
     * arguments. The [Type] overload accepts parameterized types, but nothing ties its ReqBody and
     * ResBody to those Types, so the caller must keep them consistent. The builder overloads
     * configure the request in place instead of taking a finished [Request].
     */
    interface Factory {
        /**
         * Returns a new [Call] to make requests to the URI given by the [request].
         *
         * - Just before being sent to the network, the [request] is converted to a textual
         * representation of an HTTP request message using the given [requestSerializationClass].
         * - Once the request is sent and the raw respond received, the raw response is decoded
         * into the given [responseDeSerializationClass].
         *
         * @param request the structure representation of an HTTP request
         */
        fun <ReqBody : Any, ResBody : Any> callWith(
            requestSerializationClass: KClass<ReqBody>,
            responseDeSerializationClass: KClass<ResBody>,
            request: Request<ReqBody>
        ): Call<ReqBody, ResBody>

        /**
         * Returns a new [Call] to make requests to the URI given by the request configured by
         * the [configure] block.
         *
         * - Just before being sent to the network, the request is converted to a textual
         * representation of an HTTP request message using the given [requestSerializationClass].
         * - Once the request is sent and the raw respond received, the raw response is decoded
         * into the given [responseDeSerializationClass].
         *
         * @param configure the block to configure the request
         */
        fun <ReqBody : Any, ResBody : Any> callWith(
            requestSerializationClass: KClass<ReqBody>,
            responseDeSerializationClass: KClass<ResBody>,
            configure: Request.Builder<ReqBody>.() -> Unit
        ): Call<ReqBody, ResBody>

        /**
         * Returns a new [Call] to make requests to the URI given by the request configured by
         * the [configure] block.
         *
         * - Just before being sent to the network, the request is converted to a textual
         * representation of an HTTP request message using the given [requestType].
         * - Once the request is sent and the raw respond received, the raw response is decoded
         * into the given [responseType].
         *
         * @param requestType the request's type
         * @param responseType the response's type
         * @param configure the block to configure the request
         */
        @Suppress("UNCHECKED_CAST", "LABEL_NAME_CLASH")
        fun <ReqBody : Any, ResBody : Any> callWith(
            requestType: Type,
            responseType: Type,
            configure: Request.Builder<ReqBody>.() -> Unit
        ): Call<ReqBody, ResBody>
    }

    /** The currently backing [Request] over which this [Call] is to be made */
    val request: Request<RequestBody>

    /** The currently backing [Response] for this [Call] */
    val response: Response<out ResponseBody>?

    /**
     * Sends this call request asynchronously to the remote server without blocking the current
     * thread. The provided callback is notified once the backing request returns a response.
     *
     * - If for any reasons the response nor its body can be decoded, the error will be
     * encapsulated in an [HttpClientException] and notified via the provided callback via
     * its [Callback.onFailure] method.
     * - Once the body has been decoded successfully, the body will be notified to the caller
     * via the callback's [Callback.onResponse] method
     *
     * Use [cancel] to cancel the backing network request if needed.
     *
     * @param callback the consumer who will receive either a successful or erroneous result
     *
     * @see execute
     * @see await
     */
    fun enqueue(callback: Callback<RequestBody, ResponseBody>)

    /**
     * Sends this call request synchronously to the remote server and blocks the current
     * thread. Once the backing request returns a response, this method will decode the
     * response body into the expected mappable type provided during this call's initialization
     * and either return the result or throw an [HttpClientException].
     *
     * - If succeeded decoding the body, it will be returns as it is.
     * - If for any reasons the response nor its body cannot be decoded, the error will be
     * thrown as an [HttpClientException].
     *
     * Use [await] for a coroutine-oriented suspension, instead of blocking the current
     * thread or Use [enqueue] for asynchronous callback-oriented invocation without blocking
     * the current thread.
     *
     * @return the call result as the expected mappable type
     */
    @Throws(HttpClientException::class, InterruptedException::class)
    fun execute(): ResponseBody

    /**
     * Sends this call request asynchronously to the remote server in an exception-oriented
     * coroutine supension (using try-catch mechanism) - suspends the call until the backing
     * network request returns a response. Once the backing request returns a response, this
     * method will decode the response body into the expected mappable type provided during this
     * call's initialization and either return the result or throw an [HttpClientException].
     *
     * - If succeeded decoding the body, it will be success-resumed with potential result
     * as it is.
     * - If for any reasons the response nor its body cannot be decoded, the error will be
     * thrown as an [HttpClientException], that is also error-resumed so that the call can
     * be handled by the caller if needed.
     *
     * Use [enqueue] for asynchronous callback-oriented invocation without blocking the
     * current thread, or Use [execute] for synchronous invocation with blocking the
     * current thread.
     *
     * @return the call result as the expected mappable type
     */
    @Throws(HttpClientException::class)
    suspend fun await(): ResponseBody

    /**
     * Attempts to cancel this call.
     */
    fun cancel()

}
