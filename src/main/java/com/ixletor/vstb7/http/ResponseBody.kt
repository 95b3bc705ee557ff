package com.ixletor.vstb7.http

import java.io.InputStream

/**
 * A raw (undecoded) response body.
 */
interface ResponseBody {
    fun contentLength(): Long
    fun contentType(): String
    fun byteStream(): InputStream
    fun bytes(): ByteArray
}
