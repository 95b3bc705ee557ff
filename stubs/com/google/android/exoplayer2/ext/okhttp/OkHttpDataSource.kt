// Stand-in for ExoPlayer's extension-okhttp OkHttpDataSource (not served): an HttpDataSource that
// makes its requests with an OkHttpClient. Only the members the player calls, plus the
// HttpDataSource contract.
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val defaultRequestProperties: HttpDataSource.RequestProperties
) : BaseDataSource(true), HttpDataSource {

    private val requestProperties = HttpDataSource.RequestProperties()
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesToRead: Long = C.LENGTH_UNSET.toLong()
    private var bytesRead: Long = 0

    /**
     * This factory has no transfer listener, cache control or content type predicate settings,
     * which ExoPlayer's factory offers.
     */
    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private val defaultRequestProperties = HttpDataSource.RequestProperties()
        private var userAgent: String? = null

        constructor(client: OkHttpClient) : this(client as Call.Factory)

        fun setUserAgent(userAgent: String?): Factory = apply { this.userAgent = userAgent }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { this.defaultRequestProperties.clearAndSet(defaultRequestProperties) }

        override fun createDataSource(): HttpDataSource =
            OkHttpDataSource(callFactory, userAgent, defaultRequestProperties)
    }

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        val builder = Request.Builder().url(dataSpec.uri.toString())
        (defaultRequestProperties.snapshot + requestProperties.snapshot + dataSpec.httpRequestHeaders)
            .forEach { (name, value) -> builder.header(name, value) }
        // Without FLAG_ALLOW_GZIP, ExoPlayer's source also sends Accept-Encoding: identity; this
        // one never does.
        userAgent?.let { builder.header("User-Agent", it) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else "${dataSpec.position + dataSpec.length - 1}"
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        // A POST with no body passes null here, which OkHttp rejects; ExoPlayer's source sends an
        // empty body instead.
        val body = dataSpec.httpBody?.toRequestBody()
        builder.method(DataSpec.getStringForHttpMethod(dataSpec.httpMethod), body)
        val response = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        this.response = response
        // A 416 answer is always an error here; ExoPlayer's source treats a 416 at the end of the
        // resource as an empty read.
        if (!response.isSuccessful) {
            val headers = response.headers.toMultimap()
            val bytes = response.body?.bytes() ?: ByteArray(0)
            closeQuietly()
            throw HttpDataSource.InvalidResponseCodeException(response.code, response.message, null, headers, dataSpec, bytes)
        }
        val responseBody = response.body ?: throw HttpDataSource.HttpDataSourceException(
            dataSpec, com.google.android.exoplayer2.PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        stream = responseBody.byteStream()
        // A 200 answer to a ranged request carries the whole resource: skip to the position.
        if (response.code == 200 && dataSpec.position > 0) {
            var toSkip = dataSpec.position
            while (toSkip > 0) {
                val skipped = stream!!.skip(toSkip)
                // If the stream ends before the position, this stops skipping and goes on;
                // ExoPlayer's source throws a position-out-of-range error.
                if (skipped <= 0) break
                toSkip -= skipped
            }
        }
        bytesToRead = if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
            dataSpec.length
        } else {
            val contentLength = responseBody.contentLength()
            if (contentLength != -1L) contentLength - (if (response.code == 200) dataSpec.position else 0) else C.LENGTH_UNSET.toLong()
        }
        transferStarted(dataSpec)
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesToRead != C.LENGTH_UNSET.toLong() && bytesRead >= bytesToRead) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesToRead == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesToRead - bytesRead).toInt()
        val read = try {
            stream!!.read(buffer, offset, toRead)
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        bytesRead += read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let { Uri.parse(it) }

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = requestProperties.remove(name)

    override fun clearAllRequestProperties() = requestProperties.clear()

    override fun close() {
        if (response != null) {
            closeQuietly()
            transferEnded()
        }
        dataSpec = null
    }

    private fun closeQuietly() {
        try {
            response?.close()
        } catch (_: Exception) {
        }
        response = null
        stream = null
    }
}
