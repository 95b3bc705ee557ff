/*
 * Paging parameters, limit and offset, for fetching the details of one asset.
 */
package com.miriria.domain.entities.feed.report

import androidx.annotation.Keep

@Keep
data class VideoDetailParams (
    val assetId: String,
    val limit: Int,
    val offset: Int
)
