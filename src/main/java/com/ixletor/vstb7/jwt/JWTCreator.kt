/*
 * Produces a compact JWS string from serialized header and payload JSON. Both are encoded with
 * _Base64 in BASE64_URL_SAFE mode. The algorithm signs the encoded bytes, not the raw JSON, and
 * the three encoded parts are joined with dots.
 */
package com.ixletor.vstb7.jwt

import com.ixletor.vstb7.util._Base64

class JWTCreator internal constructor(
    private val algorithm: Algorithm,
    private val headerJson: String,
    private val payloadJson: String
) {

    companion object {

        @JvmStatic
        fun create(jwtBuilderConfig: JWTBuilder.() -> Unit): JWTCreator {
            // Passing true means no typ header is added unless the configuration sets one.
            return JWTBuilder().also { it.apply(jwtBuilderConfig) }.get(true)
        }
    }

    fun jws(): String {
        val headerBase64 = _Base64.encodeBase64(headerJson.toByteArray(), _Base64.BASE64_URL_SAFE, true)
        val payloadBase64 = _Base64.encodeBase64(payloadJson.toByteArray(), _Base64.BASE64_URL_SAFE, true)

        val signature = algorithm.sign(headerBase64.toByteArray(), payloadBase64.toByteArray())
        val signatureBase64 = _Base64.encodeBase64(signature, _Base64.BASE64_URL_SAFE, true)

        return "$headerBase64.$payloadBase64.$signatureBase64"
    }

    private fun jwe(): String {
        TODO()
    }
}
