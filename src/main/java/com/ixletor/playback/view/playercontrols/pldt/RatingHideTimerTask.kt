/*
 * Timer task that hides the rating on the UI thread, then cancels and purges its own timer so that
 * it runs only once.
 */
package com.ixletor.playback.view.playercontrols.pldt

import com.facebook.react.bridge.UiThreadUtil
import java.util.Timer
import java.util.TimerTask

class RatingHideTimerTask(private val timer: Timer, private val playerControls: MobilePlayerControlsPldt) :
    TimerTask() {
    override fun run() {
        UiThreadUtil.runOnUiThread({ playerControls.hideRating() })
        timer.cancel()
        timer.purge()
    }
}
