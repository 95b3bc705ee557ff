/*
 * Holds an IMA ad tag URL, with overlay scopes that default to empty and a load-media timeout that
 * defaults to null.
 */
package com.ixletor.vstb7.player.ima.csai.model

import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ad.AdRequest

data class GoogleIMAAdRequest (
    override val adTagUrl: String,
    override val adOverlayUIScopes: List<AdOverlayUIScope> = emptyList(),
    override val loadMediaTimeoutMs: Int? = null
) : AdRequest
