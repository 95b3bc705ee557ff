package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.ExoPlayer
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Queries the playback rate of the player, stores it in the provided reference and
 * counts down on the provided latch to signal having done so.
 *
 * @property ref reference to the play rate to set
 * @property player the ExoPlayer to acquire the playback rate from
 * @property latch the latch to count down when done
 */
internal class PlaybackRateQuery(
        val ref: Ref.FloatRef,
        val player: ExoPlayer,
        val latch: CountDownLatch) : suspend (CoroutineScope) -> Unit {

    /**
     * Perform the operation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The store happens before the countdown, so a thread released by the latch sees the value
        // set here. If this read throws, the countdown below never runs.
        ref.element = player.playbackParameters.speed

        // Runs only after the store; a caller awaiting the latch resumes from here.
        latch.countDown()
    }
}
