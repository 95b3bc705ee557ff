package com.ixletor.vstb7.player.internal

internal class ReloadAction(private val context: PlayerContext) : () -> Unit {

    override fun invoke() {
        // Only the eighth property (a boolean flag) is changed before reloading
        context.playerAdapter.playbackProperties =
            context.playerAdapter.playbackProperties.copy(reloadRequired = true)
        // The updated copy is assigned back before load(), so the load sees reloadRequired set.
        context.playerAdapter.load()
    }
}
