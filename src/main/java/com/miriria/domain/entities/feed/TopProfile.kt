package com.miriria.domain.entities.feed

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.TopProfileDto
import com.miriria.domain.entities.commonResponse.BaseResponse

/** The top profiles answer (TopProfileResDto's data) as TopProfileUseCase hands it out. */
@Keep
data class TopProfile(
    val profileList: List<TopProfileDto>
) : BaseResponse()
