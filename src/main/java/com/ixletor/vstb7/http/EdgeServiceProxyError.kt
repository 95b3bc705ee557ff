/*
 * Flat error body with three required strings and one integer code.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdgeServiceProxyError(
    val code: String,
    val errorCode: Int,
    val type: String,
    val message: String
)
