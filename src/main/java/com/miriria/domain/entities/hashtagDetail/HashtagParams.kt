/*
 * Request values for a hashtag by name, limit and offset; type defaults to an empty string.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep

@Keep
class HashtagParams(
    val hashtagName: String,
    val limit: Int,
    val offset: Int,
    val type: String = "",
)
