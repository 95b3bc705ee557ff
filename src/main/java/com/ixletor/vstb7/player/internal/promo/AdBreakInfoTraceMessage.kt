/*
 * Each invoke returns the stored AdBreakInfo rendered with toString, for message text.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdBreakInfo

internal class AdBreakInfoTraceMessage(private val info: AdBreakInfo) : () -> String {
    override fun invoke(): String = info.toString()
}
