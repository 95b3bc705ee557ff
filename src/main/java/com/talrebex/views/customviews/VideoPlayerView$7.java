/*
 * Polls the position like the action-overlay check, but through seekOverlayHandler and
 * positionCheckRunnables[1]. The overlay stays shown and the check re-runs every 1000 ms until the
 * position reaches the target. Then the overlay is hidden and the pending callback removed.
 */
package com.talrebex.views.customviews;

import common.text.builder.outline.StringBuilderHelper;

public class VideoPlayerView$7 implements Runnable {
    public final long seekPositionMs;
   public final VideoPlayerView playerView;

   public VideoPlayerView$7(VideoPlayerView view, long positionMs) {
      this.playerView = view;
      this.seekPositionMs = positionMs;
   }

   @Override
   public void run() {
      if(this.playerView.overlayView != null) {
         System.out.println(StringBuilderHelper.startWith("player.getCurrentPosition() > finalSeekToPositionMs ").append(this.playerView.player.getCurrentPosition()).append(" - ").append(seekPositionMs).toString());
         // Uses >=, so a position exactly at the target (e.g. 5000 vs 5000) already counts as
         // reached.
         if(this.playerView.player.getCurrentPosition() >= this.seekPositionMs) {
            this.playerView.actionOverlayVisibility(false);
            this.playerView.seekOverlayHandler.removeCallbacks(this.playerView.positionCheckRunnables[1]);
         } else {
            // Keep the overlay visible and check the position again in a second
            this.playerView.actionOverlayVisibility(true);
            this.playerView.seekOverlayHandler.postDelayed(this.playerView.positionCheckRunnables[1], 1000L);
         }
      }

   }
}
