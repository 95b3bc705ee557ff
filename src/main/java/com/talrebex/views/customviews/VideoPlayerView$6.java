/*
 * Polls the player's position against a fixed target. While below it, the action overlay is shown
 * and positionCheckRunnables[0] is posted again on actionOverlayHandler after 1000 ms. Once at or
 * past it, the overlay is hidden and that pending callback is removed, ending the loop.
 */
package com.talrebex.views.customviews;

import common.text.builder.outline.StringBuilderHelper;

public class VideoPlayerView$6 implements Runnable {
   public final long seekPositionMs;
   public final VideoPlayerView playerView;

   public VideoPlayerView$6(VideoPlayerView view, long positionMs) {
      this.playerView = view;
      this.seekPositionMs = positionMs;
   }

   @Override
   public void run() {
      // With no overlay view nothing is posted, so the polling stops here.
      if(this.playerView.overlayView != null) {
         System.out.println(StringBuilderHelper.startWith("player.getCurrentPosition() > finalSeekToPositionMs ").append(this.playerView.player.getCurrentPosition()).append(" - ").append(seekPositionMs).toString());
         if(this.playerView.player.getCurrentPosition() >= this.seekPositionMs) {
            this.playerView.actionOverlayVisibility(false);
            this.playerView.actionOverlayHandler.removeCallbacks(this.playerView.positionCheckRunnables[0]);
         } else {
            // Keep the overlay visible and check the position again in a second
            this.playerView.actionOverlayVisibility(true);
            this.playerView.actionOverlayHandler.postDelayed(this.playerView.positionCheckRunnables[0], 1000L);
         }
      }

   }
}
