/*
 * Payload of EditComment: a postId plus the raw string, both non-null.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep

@Keep
data class EditCommentInfo(
    val postId: String,
    val raw: String
)
