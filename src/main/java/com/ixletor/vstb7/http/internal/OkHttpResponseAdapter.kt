/*
 * Turns an OkHttp response into the library's Response and decodes the body eagerly when the
 * adapter is constructed. The init block calls convertFromOkHttpResponseBody with the requested
 * Type. That method chooses by type: Unit, String, ByteArray, the library's ResponseBody wrapper,
 * or Moshi JSON decoding through moshiFromJson. The JSON path reads the whole source into a string
 * with getJSONString before parsing. Read failures become ResponseDeserializationException in
 * init, while code, headers, message and isSuccessful are read from the OkHttp response on every
 * access.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.Response
import com.ixletor.vstb7.http.ResponseBody
import com.ixletor.vstb7.http.ResponseDeserializationException
import com.ixletor.vstb7.internal.FoundationInternals
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import okio.BufferedSource
import okhttp3.Response as OkHttpResponse
import okhttp3.ResponseBody as OkHttpResponseBody
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import kotlin.reflect.KClass

internal class OkHttpResponseAdapter<out ResponseBodyType> @Throws(ResponseDeserializationException::class) constructor(
    private val internalResponse: OkHttpResponse, responseType: Type
) : Response<ResponseBodyType> {
    override val code: Int
        get() = this.internalResponse.code
    override val headers: Map<String, String>
        get() = internalResponse.headers.toMap()
    override val message: String
        get() = this.internalResponse.message
    override val body: ResponseBodyType
    /**
     * OkHttp reports success for codes 200 through 299.
     */
    override val isSuccessful: Boolean
        get() = this.internalResponse.isSuccessful

    @Throws(ResponseDeserializationException::class)
    constructor(internalResponse: OkHttpResponse, responseClass: KClass<ResponseBodyType & Any>) :
            this(internalResponse, responseClass.java)

    @Throws(IOException::class, ResponseDeserializationException::class)
    private fun <T> convertFromJSONSource(type: Type, source: BufferedSource): T = try {

        FoundationInternals.logger.trace { "type = $type" }
        moshiFromJson<T>(type, source)

    } catch (e: IOException) {

        // Moshi's JsonEncodingException for malformed JSON is an IOException, so it is rethrown
        // here and wrapped by init as "error in reading response".
        FoundationInternals.logger.error { "IOException: ${e.message}" }
        throw e
    } catch (h: JsonDataException) {

        // Type mismatches such as a string where a number is expected become a
        // ResponseDeserializationException.
        FoundationInternals.logger.error { "JSONDataException: ${h.message}" }
        throw ResponseDeserializationException("de-serialization failed", h)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ResponseDeserializationException::class)
    private fun <T> convertFromOkHttpResponseBody(type: Type, body: OkHttpResponseBody?): T {

        fun OkHttpResponseBody.convertFromByteStream(): ByteArray = bytes().also {
            logResponse(String(it))
        }

        fun OkHttpResponseBody.convertFromTextStream(): String = string().also {
            logResponse(it)
        }

        // Void is rejected with IllegalArgumentException, which init does not catch, so it escapes
        // the constructor unchanged.
        require(type != Void::class.java) { "Nothing is not a valid serializable Type" }

        // use closes the OkHttp body once the branch returns; a missing body ends in "Response
        // Body is null".
        return body?.use {
            when {
                // For Unit the body is not read at all.
                type == Unit::class.java -> {
                    logResponse("")
                    Unit as T
                }
                type == String::class.java -> it.convertFromTextStream() as? T
                type == ByteArray::class.java -> it.convertFromByteStream() as? T
                type == ResponseBody::class.java -> InternalResponseBody(internalResponse).also {
                    logResponse(it.toString())
                } as T
                else -> convertFromJSONSource<T>(type, it.source())
            }
        } ?: throw ResponseDeserializationException("Response Body is null")
    }

    @Throws(IOException::class)
    private fun getJSONString(source: BufferedSource): String {

        // Lines are joined without separators, so line breaks are dropped; valid JSON cannot hold
        // a raw line break inside a string, so only whitespace between tokens is lost.
        val br = BufferedReader(InputStreamReader(source.inputStream(), Charsets.UTF_8))
        val responseString = StringBuilder()
        try {
            var line: String? = br.readLine()
            while (line != null) {
                responseString.append(line)
                line = br.readLine()
            }

        } catch (e: IOException) {
            // A read error partway through is only traced, and whatever was read so far is
            // returned and parsed.
            FoundationInternals.logger.trace { e.toString() }
        } finally {
            // Closing the reader also closes the source's input stream.
            br.close()
        }
        return responseString.toString()

    }

    private fun logResponse(c: String) {
        FoundationInternals.logger.trace { "$internalResponse\nResponse Body: $c" }
    }

    @Throws(ResponseDeserializationException::class, IOException::class)
    private fun <T> moshiFromJson(type: Type, source: BufferedSource): T {
        val adapter: JsonAdapter<T> = Util.getMoshi().adapter(type)

        val jsonString = getJSONString(source)
        logResponse(jsonString)

        // A JSON literal null decodes to null and is reported as a failure.
        return adapter.fromJson(jsonString) ?: throw ResponseDeserializationException("Failed to un-marshal from JSON Source")
    }

    init {
        try {
            // For example, asking for String with a body of "ok" sets body to "ok" and logs it; an
            // IOException from reading is wrapped, so callers see ResponseDeserializationException
            // (or IllegalArgumentException for Void).
            this.body = convertFromOkHttpResponseBody<ResponseBodyType>(responseType, this.internalResponse.body)
        } catch (e: IOException) {
            throw ResponseDeserializationException("error in reading response", e)
        } catch (d: ResponseDeserializationException) {
            throw d
        }
    }
}
