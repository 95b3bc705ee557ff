/*
 * Builds log text showing the player's new loading flag.
 */
package com.ixletor.vstb7.player.internal.exo

internal class IsLoadingChangedMessage(private val isLoading: Boolean) : () -> String {

    override fun invoke() = "Is Loading Changed? $isLoading"
}
