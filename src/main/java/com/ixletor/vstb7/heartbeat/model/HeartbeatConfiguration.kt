package com.ixletor.vstb7.heartbeat.model

/**
 * How a heartbeat manager runs: the heartbeat (and optional stream concurrency) endpoints, the sync
 * interval and the failures tolerated, whether the offset is sent as a bookmark, how long the post
 * event slate shows, whether stream timeline events stop the player, and viewer count / multi-stream
 * modes.
 */
data class HeartbeatConfiguration(
    val streamConcurrencyEndPointURL: String?,
    val heartbeatEndPointURL: String,
    val heartbeatSyncIntervalMs: Long,
    val heartbeatMaxAllowedFailures: Int,
    val recordBookmark: Boolean = false,
    val showPostEventSlateTimeMs: Long = 900000,
    val stopPlayerOnStreamTimelineEvent: Boolean = true,
    val trackViewersCount: Boolean? = false,
    val multiStreamMode: Boolean = false
)
