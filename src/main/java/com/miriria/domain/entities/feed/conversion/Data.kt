/*
 * Holds one conversion event: event name, asset, user and reference id.
 */
package com.miriria.domain.entities.feed.conversion

import androidx.annotation.Keep

@Keep
data class Data(
    var event: String,
    var assetId: String,
    var userId: String,
    var eventRefId: Int
)
