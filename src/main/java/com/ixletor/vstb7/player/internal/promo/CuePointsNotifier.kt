/*
 * Hands a listener the stored cue points, converted into a new LongArray on every call.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdEventListener

internal class CuePointsNotifier(private val list: List<Long>) : (AdEventListener) -> Unit {
    override fun invoke(adListener: AdEventListener) = adListener.onAdCuePointsAvailable(list.toLongArray())
}
