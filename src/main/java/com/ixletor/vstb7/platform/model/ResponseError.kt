package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * One entry of the envelope header's `errors` list.
 */
@JsonClass(generateAdapter = true)
data class ResponseError(
    val code: Int,
    val description: String
)
