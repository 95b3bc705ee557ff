/*
 * Profile image edit response: base response fields plus a ProfileImageUrl holding the new URL.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class EditProfileImage(
    val profileImageUrl: ProfileImageUrl
) : BaseResponse()
