/*
 * Supplies the constant trace text for when seeking starts.
 */
package com.ixletor.vstb7.player.internal


internal object StartedSeekingMessage : Function0<String> {

    override fun invoke(): String = "Started Seeking"

}
