/*
 * Passes an ad-end event's AdInfo to an ad listener; the hard cast throws on null or other types.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo

internal class AdEndDispatcher(private val data: Any?) : (AdEventListener) -> Unit {
    override fun invoke(it: AdEventListener) = it.onAdEnd(data as AdInfo)
}
