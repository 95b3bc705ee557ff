/*
 * Passes an ad error to an ad listener; the hard cast throws unless data is an Error.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdEventListener

internal class AdErrorDispatcher(private val data: Any?) : (AdEventListener) -> Unit {
    override fun invoke(it: AdEventListener) = it.onAdError(data as Error)
}
