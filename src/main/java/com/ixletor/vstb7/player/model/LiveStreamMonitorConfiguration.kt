package com.ixletor.vstb7.player.model

/**
 * Settings of the monitor that keeps a live stream inside its window.
 *
 * @property monitoringTimeIntervalMs how often the position is checked.
 * @property liveEdgePositionThreshold percentage of the window from its start under which the
 * position counts as behind the live window.
 * @property currentWindowBufferedPositionThreshold percentage of the window the buffered position
 * must reach.
 */
data class LiveStreamMonitorConfiguration(
    val monitoringTimeIntervalMs: Int = 10000,
    val liveEdgePositionThreshold: Int = 20,
    val currentWindowBufferedPositionThreshold: Int = 40
)
