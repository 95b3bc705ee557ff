/*
 * Holds a hashtag's id, title and an Int isChallenge value.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep

@Keep
data class Hashtag(
    val hashtagId: String,
    val isChallenge: Int,
    val title: String
)
