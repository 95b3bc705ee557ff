/*
 * Holds a forgot-password reply's success flag, status code, message and nested ErrorData, all
 * null by default.
 */
package com.miriria.domain.entities.signup

import androidx.annotation.Keep

@Keep
data class ForgotPasswordError(
    val success: Boolean? = null,

    val statusCode: Int? = null,

    val message: String? = null,

    val error: ErrorData? = null
)
