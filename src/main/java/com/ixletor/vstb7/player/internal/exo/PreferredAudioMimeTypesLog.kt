/*
 * Formats the preferred audio MIME types for logging, and prints the array contents rather than
 * its reference.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PreferredAudioMimeTypesLog(
    private val types: Array<String?>
) : () -> String {
    override fun invoke(): String = "Preferred audio MIME types: ${types.contentToString()}"
}
