/*
 * Wraps one replaceable UserDetails in a BaseResponse subclass.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class UserProfile(
    var userDetails: UserDetails
) : BaseResponse()
