package com.miriria.domain.entities.profile

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * Page of users with page number, page size and total; listUsers is nullable and defaults to
 * empty.
 */
@Keep
data class UserFollowers(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listUsers: List<UserDetails>? = emptyList()
) : BaseResponse()
