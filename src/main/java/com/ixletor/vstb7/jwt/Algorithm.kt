/*
 * Defines how a token's encoded header and payload become signature bytes. createSignatureFor
 * computes a MAC over header, a dot, then payload, and uses the algorithm's description as the JCA
 * name. NONE signs with nothing.
 */
package com.ixletor.vstb7.jwt

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val ALGORITHM_HMAC_SHA256 = "HmacSHA256"
private const val JWT_ALGORITHM_HMAC_SHA256 = "HS256"
/**
 * This is the ASCII '.' byte. It is fed between the two parts so the MAC covers "header.payload".
 */
private const val JWT_PART_SEPARATOR: Byte = 46

sealed class Algorithm(
    val name: String,
    val description: String
) {

    abstract fun sign(headerBytes: ByteArray, payloadBytes: ByteArray): ByteArray

    object NONE : Algorithm("none", "NONE") {

        override fun sign(headerBytes: ByteArray, payloadBytes: ByteArray): ByteArray {
            return ByteArray(0)
        }
    }
}

internal fun Algorithm.createSignatureFor(secretBytes: ByteArray, headerBytes: ByteArray, payloadBytes: ByteArray): ByteArray {
    val mac = Mac.getInstance(this.description)
    mac.init(SecretKeySpec(secretBytes, this.description))
    mac.update(headerBytes)
    mac.update(JWT_PART_SEPARATOR)

    return mac.doFinal(payloadBytes)
}
