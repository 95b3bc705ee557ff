/*
 * Mutable holder for asset, event, product and user ids plus an integer reference.
 */
package com.miriria.domain.entities.feed.event

import androidx.annotation.Keep

@Keep
data class Data(
    var assetId: String,
    var event: String,
    var productId: String,
    var userId: String,
    var eventRefId: Int,
)
