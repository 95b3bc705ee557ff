/*
 * Formats player metadata for tracing, using the Metadata object's own string form.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.google.android.exoplayer2.metadata.Metadata

internal class MetadataMessage(private val metadata: Metadata) : () -> String {
    override fun invoke(): String {
        return "Metadata: $metadata"
    }
}
