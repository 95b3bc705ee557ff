/*
 * Supplies the fixed log text for playback started by a user request.
 */
package com.ixletor.vstb7.player.internal.exo

internal object UserPlaybackStartedMessage : () -> String {

    override fun invoke() = "playback started because of user request"
}
