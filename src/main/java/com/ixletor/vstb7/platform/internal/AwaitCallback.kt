/*
 * Bridges an HTTP Callback to a suspended coroutine: a response body resumes the continuation
 * normally, and an HttpClientException is rethrown from the suspension point.
 * AuthorizedHttpCall.await creates one per call.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.Callback
import com.ixletor.vstb7.http.HttpClientException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class AwaitCallback<ReqBody : Any, ResBody : Any>(
    private val continuation: CancellableContinuation<ResBody>
) : Callback<ReqBody, ResBody> {
    override fun onResponse(call: Call<ReqBody, ResBody>, response: ResBody) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<ReqBody, ResBody>, exception: HttpClientException) {
        continuation.resumeWithException(exception)
    }
}
