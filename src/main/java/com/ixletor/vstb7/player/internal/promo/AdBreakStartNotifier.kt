/*
 * Function object that tells one AdEventListener an ad break started, passing the captured
 * AdBreakInfo.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener

internal class AdBreakStartNotifier(private val info: AdBreakInfo) : (AdEventListener) -> Unit {
    override fun invoke(adListener: AdEventListener) = adListener.onAdBreakStart(info)
}
