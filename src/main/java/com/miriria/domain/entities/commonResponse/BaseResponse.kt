/*
 * Open base type whose status fields default to zero and empty strings.
 */
package com.miriria.domain.entities.commonResponse

import androidx.annotation.Keep

@Keep
open class BaseResponse {
    var statusCode: Int = 0
    var statusMessage: String = ""
    var status: String = ""
}
