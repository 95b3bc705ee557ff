package com.miriria.data.network.dto.baseResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * statusCode can be assigned only inside this class, so it stays 0 unless filled in.
 */
@Keep
open class BaseResponseDto {
    @c_2("statusCode")
    var statusCode: Int = 0
        private set

    @c_2("statusMessage")
    val statusMessage: String = ""

    @c_2("status")
    val status: String = ""
}
