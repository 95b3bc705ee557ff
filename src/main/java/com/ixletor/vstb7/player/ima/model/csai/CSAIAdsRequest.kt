package com.ixletor.vstb7.player.ima.model.csai

import androidx.annotation.Keep
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ad.AdRequest

/**
 * CSAI Ads request which contains information for querying CSAI Ads
 *
 * @property adTagUrl Adtag url for initializing CSAI Ads request
 */
@Keep
data class CSAIAdsRequest(
    override var adTagUrl: String?,
    override val adOverlayUIScopes: List<AdOverlayUIScope> = listOf(),
    override val loadMediaTimeoutMs: Int? = null,
    override val languageTag: String? = null
) : AdRequest
