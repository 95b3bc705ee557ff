/*
 * One entry of an error list: a code and its description.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDetail(
    val code: String,
    val description: String
)
