/*
 * Carries an error's optional status message and code, both defaulting to null.
 */
package com.miriria.domain.entities

import androidx.annotation.Keep

@Keep
data class APIError(
    val statusMessage: String? = null,
    val statusCode: Int? = null
)
