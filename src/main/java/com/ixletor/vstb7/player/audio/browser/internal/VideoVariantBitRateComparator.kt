/*
 * Builds a comparator that orders any TrackVariantInfo subtype by ascending bitRate.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.model.TrackVariantInfo

private fun <T : TrackVariantInfo> compareByBitRate() = compareBy<T> { it.bitRate }
