/*
 * Companion ad record of two required strings, with a Moshi-generated JSON adapter.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebCompanionAd(val targetAPI: String, val companionAdURL: String)
