/*
 * Message supplier whose result is toString of the stored AdInfo.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdInfo

internal class AdInfoStringMessage(private val info: AdInfo) : () -> String {
    override fun invoke(): String = info.toString()
}
