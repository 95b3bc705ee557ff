/*
 * Forwards an ad-break-start event to an ad listener; data that is null or not an AdBreakInfo is
 * passed on as null.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener

internal class AdBreakStartDispatcher(private val data: Any?) : (AdEventListener) -> Unit {
    override fun invoke(it: AdEventListener) = it.onAdBreakStart(data as? AdBreakInfo)
}
