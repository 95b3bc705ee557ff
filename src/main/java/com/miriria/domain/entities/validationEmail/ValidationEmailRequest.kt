/*
 * Wraps a single email address string; no format check happens here.
 */
package com.miriria.domain.entities.validationEmail

import androidx.annotation.Keep

@Keep
data class ValidationEmailRequest(
    val email: String
)
