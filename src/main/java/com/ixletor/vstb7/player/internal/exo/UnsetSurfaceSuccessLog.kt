/*
 * Supplies a fixed log message confirming that the rendering surface was unset.
 */
package com.ixletor.vstb7.player.internal.exo

internal object UnsetSurfaceSuccessLog : () -> String {
    override fun invoke(): String = "successfully unset surface"
}
