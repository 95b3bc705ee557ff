/*
 * Trace text giving one candidate ad's width and height, built on invoke.
 */
package com.ixletor.vstb7.player.triton.view

internal class SizeLogMessage(private val width: Int, private val height: Int) : () -> String {
    override fun invoke() = "Companion Ad size (width x height): $width x $height"
}
