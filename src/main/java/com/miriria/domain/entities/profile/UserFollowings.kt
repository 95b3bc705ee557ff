/*
 * Same paging shape as UserFollowers, but listUsers is non-null with no default.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class UserFollowings(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listUsers: List<UserDetails>
) : BaseResponse()
