/*
 * Wraps a conversion response: message, status code, success flag and Data.
 */
package com.miriria.domain.entities.feed.conversion

import androidx.annotation.Keep

@Keep
data class ProductConversion(
    var message: String,
    var statusCode: Int,
    var success: Boolean,
    var result: Data
)
