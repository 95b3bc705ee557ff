package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the given error on [PlayerAdapter.Listener].
 */
internal class SendErrorAction(private val error: Error) : (PlayerAdapter.Listener) -> Unit {

    /**
     * Every listener this is applied to receives the same error instance.
     */
    override fun invoke(listener: PlayerAdapter.Listener) =
        listener.onError(
            error
        )
}
