/*
 * Carries a list of challenge Data entries plus total, page and perPage values, extending
 * BaseResponse.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DiscoverChallenges(
    val data: List<Data>,
    val total : Int ,
    val page : Int ,
    val perPage : Int
): BaseResponse()
