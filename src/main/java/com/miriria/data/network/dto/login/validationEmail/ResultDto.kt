/*
 * Holds the two optional flags from the email validation result object.
 */
package com.miriria.data.network.dto.login.validationEmail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultDto(
    @SerializedName("accountCreated")
    val accountCreated: Boolean? = null,
    @SerializedName("communityAccess")
    val communityAccess: Boolean? = null
)
