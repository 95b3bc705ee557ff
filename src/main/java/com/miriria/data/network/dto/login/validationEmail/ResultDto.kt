package com.miriria.data.network.dto.login.validationEmail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags are nullable and default to null, so callers must treat null separately from false.
 */
@Keep
data class ResultDto(
    @c_2("accountCreated")
    val accountCreated: Boolean? = null,
    @c_2("communityAccess")
    val communityAccess: Boolean? = null
)
