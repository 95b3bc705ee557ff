/*
 * Response that carries full BlockedUsersInfo lists in data and extends BaseResponse.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class BlockedUserDetail(
    val data: BlockedUsersInfo
) : BaseResponse()
