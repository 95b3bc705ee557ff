/*
 * Holds an error's response, status and message, each nullable and null by default.
 */
package com.miriria.domain.entities.signup

import androidx.annotation.Keep

@Keep
data class ErrorData(
    val response: String? = null,

    val status: Int? = null,

    val message: String? = null
)
