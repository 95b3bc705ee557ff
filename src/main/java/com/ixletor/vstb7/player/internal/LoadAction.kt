/*
 * Forwards a load request straight to the context's player adapter, without logging.
 */
package com.ixletor.vstb7.player.internal

internal class LoadAction(
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        load()
    }

    private fun load() {
        context.playerAdapter.load()
    }
}
