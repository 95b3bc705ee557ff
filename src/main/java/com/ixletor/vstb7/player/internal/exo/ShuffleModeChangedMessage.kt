/*
 * Supplies fixed log text for shuffle changes; the new setting is not included.
 */
package com.ixletor.vstb7.player.internal.exo

internal object ShuffleModeChangedMessage : () -> String {

    override fun invoke() = "Shuffle Mode Enabled was Changed"
}
