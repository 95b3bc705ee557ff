package com.ixletor.vstb7.player.ima.model.ssai

import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.model.MediaType

/**
 * SSAI Ads request which contains metadata for generating VOD / Livestream playback
 */
interface SSAIAdsRequest : AdRequest {
    override var adTagUrl: String?

    /**
     * Ads identifier
     */
    val adsId: String?

    /**
     * Api key for all DAI streams. This field is only required when using backup stream.
     */
    val apiKey: String?

    /**
     * Stream activity monitor ID
     */
    val streamActivityMonitorId: String?

    /**
     * Ad tag request parameters
     */
    val adTagParameters: Map<String, String>?

    /**
     * Manifest suffix is used to provide a custom manifest URL for the stream
     */
    val manifestSuffix: String?

    /**
     * Content Url is used for backup stream
     */
    val contentUrl: String?

    val format: MediaType
}
