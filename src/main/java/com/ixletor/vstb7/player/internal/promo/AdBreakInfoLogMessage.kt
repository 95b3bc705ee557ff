/*
 * Supplies, on each call, the captured AdBreakInfo's toString as message text.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdBreakInfo

internal class AdBreakInfoLogMessage(private val info: AdBreakInfo) : () -> String {
    override fun invoke(): String = info.toString()
}
