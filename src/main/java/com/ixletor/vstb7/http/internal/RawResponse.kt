/*
 * Adapts an OkHttp response to ResponseBody, falling back to an empty byte array or a -1 length
 * when there is no body. toString() calls bytes(), which reads the body and caches it on the first
 * call.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.ResponseBody

import java.io.ByteArrayInputStream
import java.io.InputStream

import okhttp3.Response

internal class RawResponse(private val internalResponse : Response) : ResponseBody {

    // Body bytes are read once and cached, since the underlying body can only be consumed once
    private var byteArray: ByteArray? = null

    /**
     * Yields the text "null" when the body or its media type is absent, because toString() is
     * called on the nullable result.
     */
    override fun contentType() = internalResponse.body?.contentType().toString()

    override fun contentLength() = internalResponse.body?.contentLength() ?: -1L

    override fun byteStream() : InputStream = internalResponse.body?.byteStream() ?: ByteArrayInputStream(ByteArray(0))

    override fun bytes() : ByteArray {
        if (byteArray == null) {
            byteArray = internalResponse.body?.bytes() ?: ByteArray(0)
        }

        return byteArray!!
    }

    override fun toString(): String {
        return with(StringBuilder()) {
            append("{")
            append("contentType= ").append(contentType()).append(", ")
            append("contentLength= ").append(contentLength()).append(", ")
            append("body= ").append(String(bytes())).append(" ")
            append("}")
            toString()
        }
    }
}
