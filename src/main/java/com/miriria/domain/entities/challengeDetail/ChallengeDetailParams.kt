/*
 * Bundles a hashtag id with limit and offset values and an optional type.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep

@Keep
data class ChallengeDetailParams(
    var hashtagId: String,
    var limit: Int,
    var offset: Int,
    val type: String=""
)
