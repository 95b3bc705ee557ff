/*
 * Each invoke returns the captured AdInfo's toString as message text.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdInfo

internal class AdInfoLogMessage(private val info: AdInfo) : () -> String {
    override fun invoke(): String = info.toString()
}
