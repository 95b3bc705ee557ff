package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdBreakInfo

/**
 * Runs the necessary subroutine to initialize the promotional break.
 *
 * @param this@runStartPromoBreak The [PromoPlayer]
 * @param info The [AdBreakInfo] that currently playing promotional ad break.
 */
internal suspend fun PromoPlayer.runStartPromoBreak(info: AdBreakInfo) {
    // Inform the registered listener of the promotional break start event:
    adEventListener?.onAdBreakStart(info)
    // adEventListener gets onAdBreakStart first, then each listener forEachAdListener visits. No
    // break state is stored here.
    forEachAdListener(action = AdBreakStartNotifier(info = info))
}
