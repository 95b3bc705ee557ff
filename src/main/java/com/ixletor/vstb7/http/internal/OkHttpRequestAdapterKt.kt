/*
 * Turns an arbitrary request body into an OkHttp RequestBody. convertToOkHttpRequestBody picks a
 * converter by the body's runtime class. Unit becomes an empty body, String and ByteArray become
 * fixed-length byte bodies, a BufferedSource is streamed, and FormRequestBody becomes an OkHttp
 * form. Anything else is serialized to JSON with the Moshi adapter for the given Type. Each
 * converter returns an anonymous RequestBody whose writeTo OkHttp calls when the request is sent.
 */
@file:JvmName("OkHttpRequestAdapterKt")

package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.FormRequestBody
import com.squareup.moshi.JsonAdapter
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody as OkHttpRequestBody
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * Converts the given body into an OkHttp request body, picking the conversion by the body's
 * runtime type and falling back to Moshi JSON serialization.
 */
internal fun <T> convertToOkHttpRequestBody(body: T & Any, type: Type): OkHttpRequestBody {

    // String bodies get no media type on this path, so "hi" becomes 2 UTF-8 bytes with content
    // length 2 and no Content-Type.
    return when {

        // Check if T is Unit
        body is Unit -> toEmptyOkHttpRequestBody()

        // Check if T is String
        body is String -> body.toOkHttpRequestBody()
        // Check if T is ByteArray
        body is ByteArray -> body.toOkHttpRequestBody()

        // Check if T is BufferedSource
        body is BufferedSource -> body.toOkHttpRequestBody()

        // Check if T is FormRequestBody
        body is FormRequestBody -> body.toOkHttpFormRequestBody()

        else -> {
            // The cast is unchecked, and the adapter comes from the Type given to the builder, not
            // from the body's runtime class.
            val adapter = Util.getMoshi().adapter<T>(type) as JsonAdapter<T & Any>
            adapter.toOkHttpRequestBody(
                rawValue = body
            )
        }
    }
}

private fun toEmptyOkHttpRequestBody(mediaType: MediaType? = null): OkHttpRequestBody {
    return object : OkHttpRequestBody() {
        override fun contentType(): MediaType? {
            return mediaType
        }

        /**
         * A zero length and an empty writeTo make OkHttp send Content-Length 0 and no bytes.
         */
        override fun contentLength() = 0L
        override fun writeTo(sink: BufferedSink) {
            // NoOp
        }
    }
}

private fun FormRequestBody.toOkHttpFormRequestBody(): OkHttpRequestBody {
    val formBodyBuilder = FormBody.Builder()

    // An empty form fails here with IllegalArgumentException.
    require(count > 0)
    repeat(count) {
        val (name, value) = formFieldEntryAt(it)
        // Encoded fields are added as given; FormBody.Builder percent-encodes the others.
        if (isFormFieldEncoded(it)) {
            formBodyBuilder.addEncoded(name, value)
        } else {
            formBodyBuilder.add(name, value)
        }
    }
    return formBodyBuilder.build()
}

private fun String.toOkHttpRequestBody(mediaType: MediaType? = null): OkHttpRequestBody {
    var contentType = mediaType
    var charset: Charset = Charsets.UTF_8
    // When a media type lacks a charset, "; charset=utf-8" is appended and UTF-8 is used; when it
    // names one, the text is encoded in that charset.
    if (contentType != null) {
        val resolved = contentType.charset()
        if (resolved == null) {
            contentType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
        } else {
            charset = resolved
        }
    }
    val bytes = this.toByteArray(charset)
    return bytes.toOkHttpRequestBody(
        mediaType = contentType,
        offset = 0,
        byteCount = bytes.size
    )
}

private fun ByteArray.toOkHttpRequestBody(
    mediaType: MediaType? = null,
    offset: Int = 0,
    byteCount: Int = this.size
): OkHttpRequestBody {
    // Offset and count are checked against the array size before the body is created.
    Util.checkOffsetAndCount(this.size, offset, byteCount)

    return object : OkHttpRequestBody() {
        override fun contentType(): MediaType? {
            return mediaType
        }

        // byteCount, not the array size, is reported, so only the slice starting at offset is
        // sent.
        override fun contentLength(): Long {
            return byteCount.toLong()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.write(this@toOkHttpRequestBody, offset, byteCount)
        }
    }
}

private fun BufferedSource.toOkHttpRequestBody(
    mediaType: MediaType? = null,
    byteCount: Long = -1L
): OkHttpRequestBody {

    // contentLength is not overridden, so OkHttp treats the length as unknown (-1).
    return object : OkHttpRequestBody() {
        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            // A negative byteCount reads everything left in the source, and reading consumes those
            // bytes from the source.
            if (byteCount < 0L) {
                sink.write(this@toOkHttpRequestBody.readByteString())
            } else {
                sink.write(this@toOkHttpRequestBody.readByteString(byteCount))
            }
        }
    }
}

/**
 * The media type defaults to application/json.
 */
private fun <T : Any> JsonAdapter<T>.toOkHttpRequestBody(
    mediaType: MediaType? = "application/json".toMediaTypeOrNull(),
    rawValue: T
): OkHttpRequestBody {
    return object : OkHttpRequestBody() {
        override fun contentType(): MediaType? {
            return mediaType
        }

        /**
         * The length is found by serializing into a throwaway Buffer, so the value is serialized
         * twice per send, once here and once in writeTo; any failure reports -1, an unknown
         * length.
         */
        override fun contentLength(): Long {
            return try {
                Buffer().use { buffer -> this@toOkHttpRequestBody.toJson(buffer, rawValue); buffer.size }
            } catch (th: Throwable) {
                -1L
            }
        }

        override fun writeTo(sink: BufferedSink) {
            this@toOkHttpRequestBody.toJson(sink, rawValue)
        }
    }
}
