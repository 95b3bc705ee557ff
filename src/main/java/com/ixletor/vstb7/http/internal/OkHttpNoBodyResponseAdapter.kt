package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.Response
import okhttp3.Response as OkHttp3Response

/**
 * Wraps [com.ixletor.vstb7.http.Response] signature to conform [Response] interface.
 *
 * @param ResponseBodyType type which [okhttp3.ResponseBody] will deserialize to.
 */
internal class OkHttpNoBodyResponseAdapter<ResponseBodyType>(
    private val internalResponse: OkHttp3Response,
) : Response<ResponseBodyType> {

    override val code: Int
        get() = internalResponse.code

    override val message: String
        get() = internalResponse.message

    override val headers: Map<String, String>
        get() = internalResponse.headers.toMap()

    /**
     * Always null. This adapter serves as the fallback when the body could not be deserialized,
     * while code, message and headers are still read from the wrapped response.
     */
    override val body: ResponseBodyType? = null

    override val isSuccessful: Boolean
        get() = internalResponse.isSuccessful
}
