/*
 * Sends a listener the handler's progressInfo, read when invoked rather than stored at
 * construction.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdEventListener

internal class HandlerProgressNotifier(private val handler: PromoPlayer.PromoPlaybackProgressHandler) : (AdEventListener) -> Unit {
    override fun invoke(adListener: AdEventListener) = adListener.onAdPlaybackProgress(handler.progressInfo)
}
