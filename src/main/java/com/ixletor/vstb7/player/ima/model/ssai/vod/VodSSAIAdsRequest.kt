package com.ixletor.vstb7.player.ima.model.ssai.vod

import androidx.annotation.Keep
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.model.MediaType

/**
 * A server-side ads request for a VOD stream, identified by its content source and video ids.
 */
@Keep
data class VodSSAIAdsRequest(
    val contentSourceId: String,
    val videoId: String,
    override val adsId: String? = null,
    override val apiKey: String? = null,
    override val streamActivityMonitorId: String? = null,
    override val adTagParameters: Map<String, String>? = mapOf(),
    override val manifestSuffix: String? = null,
    override val contentUrl: String? = null,
    override var adTagUrl: String? = null,
    override val adOverlayUIScopes: List<AdOverlayUIScope>? = listOf(),
    override val loadMediaTimeoutMs: Int = 10000,
    override val format: MediaType = MediaType.DASH,
    override val languageTag: String? = null,
    val authToken: String? = null
) : SSAIAdsRequest
