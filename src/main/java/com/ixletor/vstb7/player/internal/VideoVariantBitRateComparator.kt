/*
 * Orders track variants by ascending bit rate; if a bit rate can be null, compareValues sorts it
 * before every non-null one.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class VideoVariantBitRateComparator : Comparator<TrackVariantInfo> {
    override fun compare(a: TrackVariantInfo, b: TrackVariantInfo) = compareValues(a.bitRate, b.bitRate)
}
