/*
 * Turns taps on the mobile player into control actions. A double tap passes its x position to the
 * double-tap handler. A confirmed single tap toggles the controls, or only the unlock icon when
 * they are locked. Both skip their action while player options are showing.
 */
package com.ixletor.playback.view.playercontrols

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.visible
import com.ixletor.vstb7.player.model.PlaybackState

class MobilePlayerControlsGestureListener(private val playerControls: MobilePlayerControls): GestureDetector.SimpleOnGestureListener(){
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Acts only on non-live content outside ads, with no options open, controls unlocked and
        // playback not paused.
        if (!playerControls.isLive && !playerControls.mPlayer.isPlayingAd && !playerControls.isPlayerOptionsAreShowing() &&
            !playerControls.mIsControlsLocked && playerControls.mPlayer.playbackState !== PlaybackState.PAUSED
        ) {
            playerControls.handlePlayerDoubleTap(e?.x)
        }
        // Returns the superclass result whether or not the tap was acted on.
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Log.d("onSingleTapLAN", "onSingleTapConfirmed: ${playerControls.isPlayerOptionsAreShowing()}")
        if (!playerControls.isPlayerOptionsAreShowing()) {
            if (playerControls.mIsControlsLocked) {
                // While locked, a tap only toggles the unlock icon
                if(playerControls.controllerBinding.controlsUnlock.visibility == View.VISIBLE){
                    playerControls.controllerBinding.controlsUnlock.gone()
                }else{
                    playerControls.controllerBinding.controlsUnlock.visible()
                    // Showing the icon is always followed by hideUnLockIcon on the controls.
                    playerControls.hideUnLockIcon()
                }
            } else {
                Log.d("onSingleTapLAN", "onSingleTapConfirmed: ${playerControls.mIsControlsVisible}")
                // Toggles on the controls' visibility flag. Hiding passes 0, as the episode
                // handler does.
                if (playerControls.mIsControlsVisible) {
                    playerControls.hidePlayerControls(0)
                } else {
                    playerControls.showPlayerControls()
                }
            }
        }
        // Runs on every confirmed single tap, even with options showing or controls locked, so the
        // lock description layout is always dismissed.
        playerControls.controllerBinding.playerControlLockDecLayout.root.gone()
        return super.onSingleTapConfirmed(e)
    }
}
