/*
 * Counts down a buffering deadline in one-second ticks and traces the seconds left. When it
 * expires, it clears the shared timer slot and reports playback error 533 to the adapter's
 * listener.
 */
package com.ixletor.vstb7.player.internal.exo

import android.os.CountDownTimer

import com.ixletor.vstb7.player.playbackError

internal class BufferTimeoutTimer(
    totalTimeMillis: Long,
    private val adapter: ExoPlayerAdapter
) : CountDownTimer(totalTimeMillis, 1000L) {

    override fun onFinish() {
            bufferTimeoutWatch = null
            adapter.listener.onError(playbackError(533, "Error Occurred while Buffering Content."))
            adapter.adapterLogger.trace { "Error Thrown on TimerBuffering Timeout" }
        }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2500 ms remaining logs as 2 seconds.
        adapter.adapterLogger.trace { "TimerBuffering : ${millisUntilFinished / 1000L} Seconds " }
    }

}
