package com.ixletor.vstb7.player.ima

import com.google.android.exoplayer2.ui.AdViewProvider
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdControllable

/**
 * A player that plays Google IMA ads along with its content, whose ad request parameters can be
 * replaced while it plays.
 */
interface IMAPlayer : AdComposedPlayer, AdControllable {

    /**
     * Gives the player the view the ad UI is drawn over; players that render ads in their own
     * view keep it.
     */
    fun attachAdProviderView(adViewProvider: AdViewProvider) {}
}
