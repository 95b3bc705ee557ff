/*
 * Error body holding one required Header, which Moshi decodes from JSON.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdgeServiceError(
    val header: Header
)
