/*
 * Holds a license URL, the raw request bytes and request properties, which are empty by default.
 */
package com.ixletor.vstb7.player.drm

data class DRMKeyRequest(
    val defaultLicenseURL: String,
    val data: ByteArray,
    val requestProperties: Map<String, String> = emptyMap()
)
