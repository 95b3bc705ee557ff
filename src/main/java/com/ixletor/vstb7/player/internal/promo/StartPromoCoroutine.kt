package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdInfo

/**
 * Runs the necessary subroutine to initialize the promotional ad.
 *
 * @param this@runStartPromo The [PromoPlayer]
 * @param info The [AdInfo] that currently playing promotional ad.
 */
internal suspend fun PromoPlayer.runStartPromo(info: AdInfo) {
    // Inform the registered listener of the promotional start event:
    adEventListener?.onAdStart(info)
    // adEventListener hears the start first, then each listener visited by forEachAdListener, with
    // the same AdInfo.
    forEachAdListener(action = AdStartNotifier(info = info))
}
