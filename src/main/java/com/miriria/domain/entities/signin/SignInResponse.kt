package com.miriria.domain.entities.signin

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * Outcome of a sign-in (e-mail or social): the status fields and the signed-in user.
 */
@Keep
class SignInResponse(
    val data: SignInInfo,
) : BaseResponse()
