package com.ixletor.vstb7.player.internal.exo

import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Log info about available variants
 *
 * @property variants the available variants
 */
internal class AvailableVariantsLog(val variants: Set<TrackVariantInfo>) : () -> String {
    /**
     * The set is rendered via its toString each time this is invoked.
     */
    override operator fun invoke() = "availableVariants $variants"
}
