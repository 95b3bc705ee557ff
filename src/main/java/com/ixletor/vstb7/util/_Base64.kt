package com.ixletor.vstb7.util

import java.util.Base64

/**
 * Base64 encoding/decoding (java.util.Base64) with the flags the SDK passes.
 */
@Suppress("ClassName")
object _Base64 {
    /** Standard alphabet. */
    const val BASE64_DEFAULT = 0

    /** URL and file name safe alphabet ("-" and "_"), as used in JWTs. */
    const val BASE64_URL_SAFE = 8

    fun encodeBase64(bytes: ByteArray, flags: Int = BASE64_DEFAULT, noPadding: Boolean = false): String {
        var encoder = if (flags and BASE64_URL_SAFE != 0) Base64.getUrlEncoder() else Base64.getEncoder()
        if (noPadding) encoder = encoder.withoutPadding()
        return encoder.encodeToString(bytes)
    }

    fun decodeBase64ToArray(value: String): ByteArray {
        val decoder = if (value.contains('-') || value.contains('_')) Base64.getUrlDecoder() else Base64.getDecoder()
        return decoder.decode(value.trim())
    }
}
