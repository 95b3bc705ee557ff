/*
 * Function object that forwards onAdStart with the captured AdInfo to whichever listener it
 * receives.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo

internal class AdStartNotifier(private val info: AdInfo) : (AdEventListener) -> Unit {
    override fun invoke(adListener: AdEventListener) = adListener.onAdStart(info)
}
