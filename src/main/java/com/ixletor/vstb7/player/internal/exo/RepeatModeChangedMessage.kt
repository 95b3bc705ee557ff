/*
 * Supplies fixed log text for repeat mode changes; the new mode is not included.
 */
package com.ixletor.vstb7.player.internal.exo

internal object RepeatModeChangedMessage : () -> String {

    override fun invoke() = "Repeat Mode was Changed"
}
