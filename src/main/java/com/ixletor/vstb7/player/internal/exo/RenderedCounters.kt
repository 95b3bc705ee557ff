package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * Log info about what has been rendered
 *
 * @property counters the value to log as rendered
 */
internal class RenderedCounters(val counters: DecoderCounters?) : () -> String {
    /**
     * Null counters print as "null"; otherwise their toString is used.
     */
    override operator fun invoke() = "Rendered = $counters"
}
