package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are required: neither is nullable and neither has a default.
 */
@Keep
data class BlockUserReqDto(
    @c_2("blockUserId")
    val blockUserId: String,
    @c_2("block")
    val block: Boolean
)
