/*
 * Lazily builds trace text that embeds the Metadata object's string form.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.metadata.Metadata

internal class MetadataMessage(private val metadata: Metadata) : () -> String {
    override fun invoke(): String {
        return "Metadata: $metadata"
    }
}
