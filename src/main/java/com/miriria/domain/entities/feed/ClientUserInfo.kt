package com.miriria.domain.entities.feed

import androidx.annotation.Keep

@Keep
data class ClientUserInfo(
    var message: String,
    var statusCode: Int,
    var success: Boolean,
    var userDetails: UserDetails
)
