/*
 * The fields of an ad request; implementations may omit languageTag, which defaults to null.
 */
package com.ixletor.vstb7.player.ad

/**
 * A request for ads.
 */
interface AdRequest {
    val adTagUrl: String?
    val adOverlayUIScopes: List<AdOverlayUIScope>?
    val loadMediaTimeoutMs: Int?
    val languageTag: String?
        get() = null
}
