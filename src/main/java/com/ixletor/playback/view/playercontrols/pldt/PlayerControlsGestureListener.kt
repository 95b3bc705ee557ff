/*
 * Turns taps on the player surface into control visibility changes. A single tap closes an open
 * options panel first. Otherwise it toggles only the unlock button while controls are locked, or
 * the full control overlay while they are unlocked. A double tap is forwarded with its x position
 * to the controls' double-tap handler, but only during unpaused, non-live, non-ad playback.
 */
package com.ixletor.playback.view.playercontrols.pldt

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.visible
import com.ixletor.vstb7.player.model.PlaybackState

class PlayerControlsGestureListener(private val playerControls: MobilePlayerControlsPldt) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (!playerControls.isPlayerOptionsAreShowing()) {
            if (playerControls.mIsControlsLocked) {
                // While locked, the unlock button is the only control a tap can reveal, and
                // hideUnLockIcon is called right after showing it.
                if (playerControls.controllerBinding.controlsUnlock.visibility == View.VISIBLE) {
                    playerControls.controllerBinding.controlsUnlock.gone()
                } else {
                    playerControls.controllerBinding.controlsUnlock.visible()
                    playerControls.hideUnLockIcon()
                }
            } else {
                if (playerControls.mIsControlsVisible) {
                    playerControls.hidePlayerControls(0)
                } else {
                    // Brightness and volume overlays are hidden before the controls appear, so
                    // they are not left on screen together.
                    playerControls.hideBrightnessControls()
                    playerControls.hideVolumeControls()
                    playerControls.showPlayerControls()
                }
            }
        } else {
            playerControls.hidePlayerControlOptions()
            playerControls.hidePlayerControls(0)
        }
        // The lock description layout is hidden after every single tap, whichever branch ran.
        playerControls.controllerBinding.playerControlLockDecLayout.root.gone()
        return super.onSingleTapConfirmed(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Double tap is ignored for live content, ads, open options, locked controls or paused playback.
        if (!playerControls.isLive && !playerControls.mPlayer.isPlayingAd && !playerControls.isPlayerOptionsAreShowing() && !playerControls.mIsControlsLocked && playerControls.mPlayer.playbackState != PlaybackState.PAUSED) {

            playerControls.handlePlayerDoubleTap(e?.x)
        }
        return super.onDoubleTap(e)
    }
}
