/*
 * Wraps the Data payload that ConfigModel stores through setAutoValidation.
 */
package com.app.usecase.config

import androidx.annotation.Keep

@Keep
data class MiriRiaAutoValidation(
    val data: Data
)
