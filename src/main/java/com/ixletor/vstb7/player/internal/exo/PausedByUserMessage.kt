/*
 * Supplies the fixed log text for a pause requested by the user.
 */
package com.ixletor.vstb7.player.internal.exo

internal object PausedByUserMessage : () -> String {

    override fun invoke() = "playback paused because of user request"
}
