/*
 * Groups a message, status code and success flag with one user's details.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep
import com.miriria.domain.entities.user.UserDetails

@Keep
data class ClientUserInfo(
    var message: String,
    var statusCode: Int,
    var success: Boolean,
    var userDetails: UserDetails
)
