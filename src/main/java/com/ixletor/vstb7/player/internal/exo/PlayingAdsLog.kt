/*
 * Supplies a fixed log message, built only when invoked, saying that ads are playing.
 */
package com.ixletor.vstb7.player.internal.exo

internal object PlayingAdsLog : () -> String {
    override fun invoke(): String = "Playing Ads"
}
