/*
 * Groups ad settings with download and share strings; none of the fields has a default.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class Data(
    val adsData: AdsData,
    val download: String,
    val share: String
)
