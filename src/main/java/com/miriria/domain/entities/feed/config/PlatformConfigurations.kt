/*
 * Platform ad identifiers and placement; when absent, the strings default to empty and afterItem
 * defaults to -1.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class PlatformConfigurations(
    val adAppId: String = "",
    val adId: String = "",
    val adPlatform: String = "",
    val adType: String = "",
    val afterItem: Int = -1
)
