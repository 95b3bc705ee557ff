/*
 * Groups video and hashtag suggestion lists; both default to empty, never null.
 */
package com.miriria.domain.entities.creator.autoSuggestion

import androidx.annotation.Keep

@Keep
data class AutoSuggestionData(
    val videos: List<AutoSuggestionVideoItem> = emptyList(),
    val hashtags:List<AutoSuggestionHashtagItem> = emptyList()
)
