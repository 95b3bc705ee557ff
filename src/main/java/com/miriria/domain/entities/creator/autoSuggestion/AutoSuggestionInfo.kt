/*
 * Extends BaseResponse, adding total, page and perPage counts, the searchKeyword, and grouped
 * suggestion data.
 */
package com.miriria.domain.entities.creator.autoSuggestion

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class AutoSuggestionInfo(
    val total : Int,
    val page : Int,
    val perPage : Int,
    val data : AutoSuggestionData,
    val searchKeyword : String
) : BaseResponse()
