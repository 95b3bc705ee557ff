/*
 * Helpers that turn a call's outcome into a Result, classify exceptions, and fill request builders
 * from an existing request.
 */
package com.ixletor.vstb7.http

import com.ixletor.vstb7.async.Result

/**
 * Only HttpClientException becomes a Failure; any other exception still propagates to the caller.
 */
suspend inline fun <ReqBody : Any, ResBody : Any>
	Call<ReqBody, ResBody>.awaitResult(): Result<ResBody, HttpClientException> =
	try {
		Result.Success(await())
	} catch (cause: HttpClientException) {
		Result.Failure(cause)
	}

/**
 * Categories are 65536 and 131072, i.e. 2^16 and 2^17.
 */
fun HttpClientException.errorCategory(): Int =
	when (this) {
		is CallInterruptedException -> 65536
		is ResponseDeserializationException -> 131072
	}

const val INVALID_REQUEST_MSG = "Invalid request passed"

/**
 * PUT, POST and DELETE need a body or throw IllegalArgumentException with INVALID_REQUEST_MSG; any
 * other method string sets no method.
 */
fun <ReqBody : Any> Request.Builder<ReqBody>
		.buildWith(request: Request<ReqBody>) {
	url(request.url.toString())
	headers(request.headers)

	when (request.method) {
		"GET" -> get()
		"HEAD" -> head()
		"PUT" -> requireNotNull(request.body) { INVALID_REQUEST_MSG }.let(::put)
		"POST" -> requireNotNull(request.body) { INVALID_REQUEST_MSG }.let(::post)
		"DELETE" -> requireNotNull(request.body) { INVALID_REQUEST_MSG }.let(::delete)
	}
}

/**
 * Reified types supply the KClass arguments to the non-inline overload.
 */
inline fun <reified ReqBody : Any, reified ResBody : Any>
	Call.Factory.callWith(noinline builder: Request.Builder<ReqBody>.() -> Unit): Call<ReqBody, ResBody> =
	callWith(
		ReqBody::class,
		ResBody::class,
		builder
	)
