package com.ixletor.vstb7.util

import java.nio.charset.Charset

/**
 * decodeBase64
 * Helper function to decode a Base64 string and return corresponding a byte array (ByteArray).
 *
 * @return ByteArray
 */
@Suppress("unused")
internal fun String.decodeBase64(): ByteArray {
    // Returns raw bytes. Turning them back into text needs the charset used when encoding, which
    // is UTF-8 by default in toBase64.
    return _Base64.decodeBase64ToArray(this)
}

/**
 * toBase64
 * Helper function to encode the string to be Base64
 *
 * @param charset The charset used to turn the string into bytes
 * @return String
 */
@Suppress("unused")
internal fun String.toBase64(charset: Charset = Charsets.UTF_8): String? = _Base64.encodeBase64(this.toByteArray(charset))

/**
 * toBase64
 * Helper function to encode the byte array to be Base64
 *
 * @return String
 */
@Suppress("unused")
internal fun ByteArray.toBase64(): String? = _Base64.encodeBase64(this)
