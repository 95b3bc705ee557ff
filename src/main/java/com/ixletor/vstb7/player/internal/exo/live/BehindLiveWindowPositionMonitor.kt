package com.ixletor.vstb7.player.internal.exo.live

import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.defaultAdapterLogger
import com.ixletor.vstb7.player.internal.exo.util.getLatestWindow
import com.ixletor.vstb7.player.internal.exo.util.isPlayerInLivePlaybackMode
import com.ixletor.vstb7.player.model.LiveStreamMonitorConfiguration
import java.lang.ref.WeakReference

/**
 * The behind live window position monitor, observes the position in the current window and seeks to the default position
 * when a configured threshold is reached.
 *
 * @property monitoringStartTimeStampMs The value expressing the starting timestamp of the monitor.
 *                                      Time in milliseconds since boot. The default value is the timestamp when the monitor is created.
 */
internal class BehindLiveWindowPositionMonitor(

  private val liveStreamMonitorConfiguration: LiveStreamMonitorConfiguration,

  internal val exoPlayer: WeakReference<ExoPlayer>,

  private val adapterLogger: Logger = defaultAdapterLogger,
) {
  var monitoringStartTimeStampMs = SystemClock.elapsedRealtime()

  /**
   * The latest window of the player, remembered between the live window checks.
   */
  private var latestWindow = exoPlayer.get()?.let { getLatestWindow(it) }

  /**
   * Returns the current position as a percentage (0..100) of the window's live edge position, or
   * -1 when it cannot be worked out: empty timeline, no window, or a live edge of 0 or unset.
   */
  private fun calculateCurrentWindowPositionPercentage(): Int {
    var percentage = -1

    val currentTimeline = exoPlayer.get()?.currentTimeline

    // A null timeline (player gone) does not return here; the null window below leads to -1 at the
    // end.
    if (currentTimeline?.isEmpty == true) {
      adapterLogger.trace { "Timeline is empty" }
      return percentage
    }

    val currentPlayer = exoPlayer.get()

    val latestWindow = if (currentPlayer != null) {
      val currentMediaItemIndex = currentPlayer.currentMediaItemIndex
      currentTimeline?.getWindow(
        currentMediaItemIndex,
        Timeline.Window(),
      )
    } else {
      null
    }

    // Live edge position of the current window
    val liveEdgePositionMs = latestWindow?.durationMs
    adapterLogger.trace { "Current window live edge position: $liveEdgePositionMs" }

    // Long.MIN_VALUE + 1 marks an unset time in ExoPlayer
    if (liveEdgePositionMs == 0L ||
      liveEdgePositionMs == Long.MIN_VALUE + 1
    ) {
      // Returning on 0 also keeps the division below from dividing by zero.
      return percentage
    }

    val currentPositionMs = exoPlayer.get()?.getCurrentPosition()
    adapterLogger.trace { "Current window position: $currentPositionMs" }

    if (currentPositionMs != null && liveEdgePositionMs != null) {
      // Multiplying before dividing keeps integer precision: 45,000 ms of a 60,000 ms edge gives
      // 4,500,000 / 60,000 = 75. Positions past the edge clamp to 100.
      percentage = (currentPositionMs * 100 / liveEdgePositionMs).toInt().coerceIn(0, 100)
    }

    adapterLogger.trace { "Current window position to live edge position ratio: $percentage" }

    return percentage
  }

  private fun isCurrentWindowPositionLimitReached(): Boolean {
    val positionPercentage = calculateCurrentWindowPositionPercentage()

    // -1 lies outside this inclusive range, so an unknown position never triggers a restore here
    // and the buffered check decides.
    if (positionPercentage in 0..liveStreamMonitorConfiguration.liveEdgePositionThreshold) {
      adapterLogger.trace {
        "Current window position reached the percentage threshold: " +
          liveStreamMonitorConfiguration.liveEdgePositionThreshold
      }
      return true
    }

    // Null when the player is gone; null is not in the range below, so the result is false.
    val bufferedPercentage = exoPlayer.get()?.getBufferedPercentage()
    adapterLogger.trace { "Current window percentage up to which data is buffered: $bufferedPercentage" }

    val bufferedThresholdRange = 0..liveStreamMonitorConfiguration.currentWindowBufferedPositionThreshold

    if (bufferedPercentage in bufferedThresholdRange) {
      adapterLogger.trace {
        "Current window position reached the " +
          liveStreamMonitorConfiguration.currentWindowBufferedPositionThreshold +
          " buffered percentage threshold"
      }
      return true
    }

    return false
  }

  private fun restoreCurrentWindowPlaybackPosition() {
    // Non-seekable items are left where they are even when a limit is reached.
    if (exoPlayer.get()?.isCurrentMediaItemSeekable == true) {
      adapterLogger.trace { "Seeking to default position" }
      exoPlayer.get()?.seekToDefaultPosition()
    }
  }

  /**
   * Checks the live window position, whether it should be continued to play or to restore to the default position.
   *
   * - Observed player not in live mode - nothing is restored.
   * - Observed player in live mode - the default position is restored when a position threshold is reached.
   */
  fun checkMonitoringConditionsAndRestoreLiveWindowPositionIfRequired() {
    adapterLogger.trace { "Live Window Position check started" }

    // latestWindow is only reassigned further down, so if it was null when the monitor was built,
    // every check returns here.
    val previousWindow = latestWindow

    if (previousWindow == null) {
      return
    }

    val player = exoPlayer.get()

    if (player == null) {
      return
    }

    // Live mode is judged against the window saved by the previous check, so this must run before
    // latestWindow is overwritten.
    val inLiveMode = isPlayerInLivePlaybackMode(player, previousWindow)

    latestWindow = getLatestWindow(player)

    if (inLiveMode) {
      adapterLogger.trace { "Player in LIVE playback mode" }
      if (isCurrentWindowPositionLimitReached()) {
        restoreCurrentWindowPlaybackPosition()
      }
    } else {
      adapterLogger.trace { "Player NOT in LIVE playback mode" }
    }
  }
}
