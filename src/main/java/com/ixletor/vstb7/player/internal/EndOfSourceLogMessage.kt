/*
 * Fixed trace text for the end-of-source action, supplied as a lambda.
 */
package com.ixletor.vstb7.player.internal

internal object EndOfSourceLogMessage : () -> String {
    override fun invoke() = "Ending Playback - End of Source"
}
