/*
 * Each invoke returns the name of the captured AdTrackingEvent as a string.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.player.ad.AdTrackingEvent

internal class AdTrackingEventName(private val event: AdTrackingEvent) : () -> String {
    override fun invoke(): String = event.name
}
