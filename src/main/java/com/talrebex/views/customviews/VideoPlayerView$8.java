/*
 * Watches whether playback has moved back before the play-next threshold. While the position is at
 * or past it, the check is re-posted on playNextHandler every 1000 ms. Once it drops below, the
 * play-next control is hidden, playNextShown is cleared and the pending callback removed.
 */
package com.talrebex.views.customviews;

import common.text.builder.outline.StringBuilderHelper;

public class VideoPlayerView$8 implements Runnable {
    public final long seekPositionMs;
    public final VideoPlayerView playerView;

   public VideoPlayerView$8(VideoPlayerView view, long positionMs) {
      this.playerView = view;
      this.seekPositionMs = positionMs;
   }

   @Override
   public void run() {
      // Both the overlay and the play-next control must exist, or nothing is re-posted and polling
      // stops.
      if(this.playerView.overlayView != null && this.playerView.playNextControl != null) {
         System.out.println(StringBuilderHelper.startWith("player.getCurrentPosition() > finalSeekToPositionMs   playNextTime ").append(this.playerView.player.getCurrentPosition()).append(" - ").append(seekPositionMs).toString());
         if(this.playerView.player.getCurrentPosition() < this.seekPositionMs) {
            this.playerView.playNextShown = false;
            this.playerView.playNextControl.performPlayNextVisibility(false);
            this.playerView.playNextHandler.removeCallbacks(this.playerView.positionCheckRunnables[2]);
         } else {
            this.playerView.playNextHandler.postDelayed(this.playerView.positionCheckRunnables[2], 1000L);
         }
      }

   }
}
