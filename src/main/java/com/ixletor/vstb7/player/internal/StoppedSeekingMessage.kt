/*
 * Supplies the constant trace text for when seeking stops.
 */
package com.ixletor.vstb7.player.internal


internal object StoppedSeekingMessage : Function0<String> {

    override fun invoke(): String = "Stopped Seeking"

}
