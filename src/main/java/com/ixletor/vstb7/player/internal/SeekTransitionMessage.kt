/*
 * Supplies a fixed trace message for the seek transition handler.
 */
package com.ixletor.vstb7.player.internal


internal object SeekTransitionMessage : Function0<String> {

    override fun invoke(): String = "Seek transition handler"

}
