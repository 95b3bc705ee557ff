package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdInfo

/**
 * Runs the necessary subroutine to complete the promotional ad.
 *
 * @param this@runEndPromo The [PromoPlayer]
 * @param info The [AdInfo] that currently playing promotional ad.
 */
internal suspend fun PromoPlayer.runEndPromo(info: AdInfo) {
    // Inform the registered listener of the promotional end event:
    adEventListener?.onAdEnd(info)
    // Listeners run before activePromoInfo is cleared, so it is still set during their onAdEnd.
    forEachAdListener(action = AdEndNotifier(info = info))

    // Clear the promotional info after completion:
    activePromoInfo = null
}
