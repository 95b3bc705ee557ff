/*
 * Sends a listener a fixed AdProgressInfo captured at construction, not read from a handler per
 * call.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdProgressInfo

internal class ProgressInfoNotifier(private val info: AdProgressInfo) : (AdEventListener) -> Unit {
    override fun invoke(adListener: AdEventListener) = adListener.onAdPlaybackProgress(info)
}
