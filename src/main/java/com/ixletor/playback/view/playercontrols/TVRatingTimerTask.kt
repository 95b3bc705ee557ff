/*
 * A timer task that hides the TV rating on the UI thread, then cancels and purges its own timer.
 */
package com.ixletor.playback.view.playercontrols

import com.facebook.react.bridge.UiThreadUtil
import java.util.Timer
import java.util.TimerTask

class TVRatingTimerTask(private val timer: Timer, private val playerControls: TVPlayerControls): TimerTask() {
    override fun run() {
        UiThreadUtil.runOnUiThread {
            playerControls.hideRating()
        }
        timer.cancel()
        timer.purge()
    }
}
