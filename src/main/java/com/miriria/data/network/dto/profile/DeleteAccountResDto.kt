/*
 * Models the delete-account reply with its own nullable success, statusCode and message fields
 * rather than extending BaseResponseDto.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteAccountResDto(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("message") val message: String? = null
)
