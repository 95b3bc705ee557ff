/*
 * Holds a single mutable like count, carried inside VideoLikeUnlike.
 */
package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep

@Keep
data class LikeUnlikeInfo(
    var likeCount: Int
)
