/*
 * Signs with HmacSHA256 using the secret given at construction, through createSignatureFor.
 */
package com.ixletor.vstb7.jwt

class HMACAlgorithm(
    private val secretBytes: ByteArray
) : Algorithm("HS256", "HmacSHA256") {

    override fun sign(headerBytes: ByteArray, payloadBytes: ByteArray): ByteArray {
        return createSignatureFor(secretBytes, headerBytes, payloadBytes)
    }
}
