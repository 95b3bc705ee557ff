package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdBreakInfo

/**
 * Runs the necessary subroutine to complete the promotional ad break.
 *
 * @param this@runEndPromoBreak The [PromoPlayer]
 * @param info The [AdBreakInfo] that currently playing promotional ad break.
 */
internal suspend fun PromoPlayer.runEndPromoBreak(info: AdBreakInfo) {
    // Inform the registered listener of the promotional break end event:
    adEventListener?.onAdBreakEnd(info)
    // Listeners are notified before activePromoBreakInfo is cleared, so it stays set while their
    // onAdBreakEnd runs.
    forEachAdListener(action = AdBreakEndNotifier(info = info))

    // Clear the promotional break info after completion:
    activePromoBreakInfo = null
}
