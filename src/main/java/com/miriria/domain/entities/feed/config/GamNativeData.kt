/*
 * Native ad settings; when no arguments are given, the strings and lists start empty and both
 * integers start at -1.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class GamNativeData(
    val adId: String = "",
    val adFormatId: List<String> = listOf(),
    val frequency: Int = -1,
    val skipAfter: Int = -1,
    val gamCustomParams: List<GamCustomParams> = listOf()

)
