/*
 * Supplies fixed log text for track changes; no track details are included.
 */
package com.ixletor.vstb7.player.internal.exo

internal object TracksChangedMessage : () -> String {

    override fun invoke() = "Tracks were Changed"
}
