/*
 * Groups auto-suggestion matches into video and hashtag lists; either list stays null when its key
 * is absent, since both default to null.
 */
package com.miriria.data.network.dto.creator.autoSuggestion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AutoSuggestionDataDto(

    @JsonKey("videos")
    val videos: List<AutoSuggestionVideoItemDto>? = null,

    @JsonKey("hashtags")
    val hashtags: List<AutoSuggestionHashtagItemDto>? = null
)
