package com.ixletor.vstb7.player.ima.model.ssai.live

import androidx.annotation.Keep
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.model.MediaType

/**
 * Livestream SSAI Ads request which contains information for starting an SSAI Livestream playback session
 *
 * @property adsId Ads Id required in order to build a DAI Ads request
 * @property apiKey Required when using backup stream
 * @property streamActivityMonitorId A string generated uniquely for identifying an user.
 * This can be empty string, although SDK does not recommend this.
 * @property adTagParameters Key/Value pair for ad tag parameters (optional)
 * @property adTagUrl Custom ad tag url (optional)
 * @property adOverlayUIScopes A list of ad overlay ui scopes which determining when showing ad overlay ui module (optional)
 * @property loadMediaTimeoutMs Specify the amount of time in milliseconds before aborting an attempt to load the media
 * @property languageTag A language tag represented by the program language subtag
 * @property assetKey Asset key is used for backup stream during interruption on the primary live stream playback.
 * @property format represents the requested media type [MediaType] which determining what media format is returned from server after the Ads request
 */
@Keep
data class LiveSSAIAdsRequest(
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
    val assetKey: String,
    val authToken: String? = null
) : SSAIAdsRequest
