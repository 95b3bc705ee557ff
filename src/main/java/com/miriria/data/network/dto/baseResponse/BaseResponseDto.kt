/*
 * Holds the status code, message and status string that Gson fills from a response body, for
 * subclasses to inherit.
 */
package com.miriria.data.network.dto.baseResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponseDto {
    @SerializedName("statusCode")
    var statusCode: Int = 0
        private set

    @SerializedName("statusMessage")
    val statusMessage: String = ""

    @SerializedName("status")
    val status: String = ""
}
