/*
 * Mutable message, status code and success fields, plus a non-null nested CommonError.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class CommonResponse(
    var message: String,
    var statusCode: Int,
    var success: Boolean,
    var error: CommonError

)
