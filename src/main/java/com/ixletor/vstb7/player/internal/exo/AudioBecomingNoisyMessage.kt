/*
 * Supplies the fixed log text used when noisy audio pauses playback.
 */
package com.ixletor.vstb7.player.internal.exo

internal object AudioBecomingNoisyMessage : () -> String {

    override fun invoke() = "Playback paused because of audio becoming too noisy"
}
