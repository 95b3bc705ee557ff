/*
 * Returns a lambda that formats the old and new state; a null old state prints as "null".
 */
package com.ixletor.vstb7.player.audio.browser.internal

private fun stateChangeMessage(oldState: CoreAudioPlayer.PlayerStateInfo?,
                               newState: CoreAudioPlayer.PlayerStateInfo) = {
    "State changed from: $oldState to $newState"
}
