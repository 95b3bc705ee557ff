/*
 * Mutable offset and limit paging pair; offset comes first here, unlike CategoryParams, so
 * positional calls must match.
 */
package com.miriria.domain.entities.creator.clipart

import androidx.annotation.Keep

@Keep
data class StickerParams(
    var offset: Int,
    var limit: Int
)
