/*
 * Holds optional content metadata, all nullable: a URI, two durations, a session ID and a
 * thumbnail.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

data class BrightcoveExtension(val contentURI: String?,
                               val contentDurationMs: Double?,
                               val contentTimelineDurationMs: Double?,
                               val sessionID: String?,
                               val thumbnail: Thumbnail?)
