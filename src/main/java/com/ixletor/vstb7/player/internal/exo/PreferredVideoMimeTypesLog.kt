/*
 * Formats the preferred video MIME types for logging, and prints the array contents rather than
 * its reference.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PreferredVideoMimeTypesLog(
    private val types: Array<String?>
) : () -> String {
    override fun invoke(): String = "Preferred video MIME types: ${types.contentToString()}"
}
