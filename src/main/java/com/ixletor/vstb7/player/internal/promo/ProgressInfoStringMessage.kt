/*
 * Each invoke returns toString of the AdProgressInfo captured at construction.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdProgressInfo

internal class ProgressInfoStringMessage(private val info: AdProgressInfo) : () -> String {
    override fun invoke(): String = info.toString()
}
