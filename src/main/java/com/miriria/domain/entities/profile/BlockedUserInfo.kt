/*
 * Response wrapping BlockedUserIds as data; BlockedUserDetail carries UserInfo records instead.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class BlockedUserInfo(
    val data: BlockedUserIds
) : BaseResponse()
