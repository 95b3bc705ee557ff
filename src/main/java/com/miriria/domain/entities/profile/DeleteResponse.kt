/*
 * Immutable message, status code and success flag, the same fields as CommonResponse without
 * error.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class DeleteResponse(
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
