/*
 * Pairs an availability result with the user name that was checked.
 */
package com.miriria.domain.entities.profile.checkUserNameAvailable

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class IsUserNameAvailable(
    var data: Data,
    val searchUserName: String,
) : BaseResponse()
