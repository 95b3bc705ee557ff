package com.ixletor.vstb7.http

/**
 * A consumer for the asynchronous request/response call results launched by [Call.enqueue].
 *
 * Provided method implementations will be notified either [onFailure] that indicates a failure
 * has happened during the call lifetime or success [onResponse] with the response expected.
 */
interface Callback<ReqBody : Any, ResBody : Any> {

    /**
     * Method invoked when the call completed successfully and the response content decoded.
     *
     * @param call the call provider
     * @param response the decoded response in the expected type
     */
    fun onResponse(call: Call<ReqBody, ResBody>, response: ResBody)

    /**
     * Method invoked when the call failed or ocurred some exception while being launched.
     *
     * @param call the call provider
     * @param exception the exception that occurred or caused the call failure
     */
    fun onFailure(call: Call<ReqBody, ResBody>, exception: HttpClientException)

}
