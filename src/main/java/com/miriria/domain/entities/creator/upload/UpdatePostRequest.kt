/*
 * Collects post settings for an update; only products has no default, so every construction must
 * pass it.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep
import com.miriria.domain.entities.creator.tagUser.TaggedUser

/**
 * When not set, flags default to false, strings to empty and lists to empty.
 */
@Keep
data class UpdatePostRequest(
    var videoId: String = "",
    var description: String = "",
    var title: String = "",
    var categoryId: String = "",
    var labels: List<String> = emptyList(),
    var commentEnabled: Boolean = false,
    var likeEnabled: Boolean = false,
    var shareEnabled: Boolean = false,
    var downloadEnabled: Boolean = false,
    var taggedUsers: List<TaggedUser> = emptyList(),
    var products: List<ProductInformationParams>
)
