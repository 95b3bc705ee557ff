/*
 * Wraps an OkHttp response behind the SDK's ResponseBody. When there is no body, it returns a
 * length of -1, empty bytes or an empty stream.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.ResponseBody
import okhttp3.Response
import java.io.ByteArrayInputStream
import java.io.InputStream

internal class InternalResponseBody(private val internalResponse: Response): ResponseBody {
    private var cachedBytes: ByteArray? = null

    override fun contentLength(): Long = internalResponse.body?.contentLength() ?: -1

    override fun contentType(): String {
        // With no body or no media type, calling toString() on null gives the text "null".
        return internalResponse.body?.contentType().toString()
    }

    override fun byteStream(): InputStream {
        return internalResponse.body?.byteStream() ?: ByteArrayInputStream(byteArrayOf())
    }

    override fun bytes(): ByteArray {
        // The body can only be read once, so keep the bytes for later calls
        if (cachedBytes == null) {
            // toString() also calls bytes(), so printing this object reads the body and fills this
            // cache.
            cachedBytes = internalResponse.body?.bytes() ?: byteArrayOf()
        }
        return cachedBytes!!
    }

    override fun toString(): String {
        return "{${"contentType= ${contentType()}, "}${"contentLength= ${contentLength()}, "}${"body= ${String(bytes(), Charsets.UTF_8)} "}}"
    }
}
