/*
 * Singleton trace text, logged when the primary width or height is not positive.
 */
package com.ixletor.vstb7.player.triton.view

internal object SizeNotSetMessage : () -> String {
    override fun invoke() = "setCompanionAdViewSize(int, int) must be called before loading an ad."
}
