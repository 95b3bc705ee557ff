/*
 * Wires the five playback speed buttons of the mobile controls to the player. Each tap sets the
 * player's rate factor to that button's speed and repaints the five indicator circles, so the
 * chosen one is white and the other four are gray. All the work happens once in the constructor by
 * registering click listeners. The class keeps no fields and holds the binding, player and context
 * only through those listeners.
 */
package com.ixletor.playback.view.playercontrols.pldt.components

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixletor.R
import com.ixletor.databinding.PlayerControlViewMobilePldtBinding
import com.ixletor.vstb7.player.Player

class PlaybackSpeedController(
    mobileControlBinding: PlayerControlViewMobilePldtBinding,
    player: Player,
    context: Context
) {

    /**
     * Nothing is highlighted here, so until the first tap the indicator backgrounds stay as they
     * were, even if the player's rate is already something other than 1.0.
     */
    init {
        // Listeners are set on the ...View containers, while backgrounds are set on the matching
        // indicators; for example, tapping playbackSpeed05View sets 0.5f and paints
        // playbackSpeed05 white.
        mobileControlBinding.playbackController.playbackSpeed05View.setOnClickListener{
            player.playbackRateFactor = 0.5f
            // Every tap fetches a fresh drawable for each of the five views, and each listener
            // must repaint all five so that exactly one stays white.
            mobileControlBinding.playbackController.playbackSpeed05.background = ContextCompat.getDrawable(context, R.drawable.white_circle)
            mobileControlBinding.playbackController.playbackSpeed075.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed1.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed125.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed15.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
        }

        // This follows the same pattern for 0.75x, where only playbackSpeed075 gets the white
        // circle.
        mobileControlBinding.playbackController.playbackSpeed075View.setOnClickListener{
            player.playbackRateFactor = 0.75f
            mobileControlBinding.playbackController.playbackSpeed05.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed075.background = ContextCompat.getDrawable(context, R.drawable.white_circle)
            mobileControlBinding.playbackController.playbackSpeed1.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed125.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed15.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
        }

        // 1.0f is normal speed, so tapping this restores the default rate and whitens
        // playbackSpeed1.
        mobileControlBinding.playbackController.playbackSpeed1View.setOnClickListener{
            player.playbackRateFactor = 1.0f
            mobileControlBinding.playbackController.playbackSpeed05.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed075.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed1.background = ContextCompat.getDrawable(context, R.drawable.white_circle)
            mobileControlBinding.playbackController.playbackSpeed125.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed15.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
        }

        // At 1.25x, playbackSpeed125 turns white and the other four indicators turn gray.
        mobileControlBinding.playbackController.playbackSpeed125View.setOnClickListener{
            player.playbackRateFactor = 1.25f
            mobileControlBinding.playbackController.playbackSpeed05.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed075.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed1.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed125.background = ContextCompat.getDrawable(context, R.drawable.white_circle)
            mobileControlBinding.playbackController.playbackSpeed15.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
        }

        // 1.5x is the fastest option offered; adding another speed means adding a listener here
        // and a gray repaint of the new indicator in all five existing listeners.
        mobileControlBinding.playbackController.playbackSpeed15View.setOnClickListener{
            player.playbackRateFactor = 1.5f
            mobileControlBinding.playbackController.playbackSpeed05.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed075.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed1.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed125.background = ContextCompat.getDrawable(context, R.drawable.gray_circle)
            mobileControlBinding.playbackController.playbackSpeed15.background = ContextCompat.getDrawable(context, R.drawable.white_circle)
        }

    }

}
