package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields default to null, so an omitted status stays null, not false.
 */
@Keep
data class LikeRequestDto(
    @c_2("videoId")
    val videoId: String? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("status")
    val status: Boolean? = null
)
