/*
 * Starts playback on the context's player adapter. When repeat-on-end is enabled and the stream
 * has ended, it first clears the ended flag and seeks to position 0. Otherwise it plays from the
 * current position.
 */
package com.ixletor.vstb7.player.internal

internal class RepeatPlayAction(private val context: PlayerContext) : () -> Unit {

    override operator fun invoke() {
        if (context.playerAdapter.repeatPlaybackOnStreamEnd && context.isStreamEnded) {
            context.isStreamEnded = false
            context.playerAdapter.seek(0)
        }

        context.playerAdapter.play()
    }
}
