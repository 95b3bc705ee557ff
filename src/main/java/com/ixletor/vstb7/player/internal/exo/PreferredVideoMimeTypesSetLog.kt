/*
 * Logs the video MIME types just set, and prints the array's elements rather than its reference.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PreferredVideoMimeTypesSetLog(
    private val types: Array<String?>
) : () -> String {
    override fun invoke(): String = "Preferred Video MIME types set to ${types.contentToString()}"
}
