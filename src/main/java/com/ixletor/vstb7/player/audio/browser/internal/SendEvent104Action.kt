package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

import kotlin.jvm.internal.Ref

/**
 * Represents a function which sends the event code 104 with the current values of three captured longs on [PlayerAdapter.Listener].
 */
internal class SendEvent104Action(private val first: Ref.LongRef, private val second: Ref.LongRef,private val third: Ref.LongRef) : (PlayerAdapter.Listener) -> Unit {

    override fun invoke(listener: PlayerAdapter.Listener) {
        // The LongRef holders are read on every invoke, so changes made to them after construction
        // are the values sent.
        listener.onEvent(
            104,
            first.element,
            second.element,
            third.element
        )
    }

}
