/*
 * Carries one success flag, which is false unless a caller sets it.
 */
package com.miriria.domain.entities.utils

import androidx.annotation.Keep

@Keep
data class DownloadResponse(
    val success: Boolean = false,
)
