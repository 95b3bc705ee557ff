/*
 * Content kinds choosing media-session actions; each key string is logged.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal enum class PlaybackActions(val actions: String) {
    VOD("vod_playback_actions"),
    LIVE("live_playback_actions"),
    ADVERTISEMENT("advertisement_actions")
}
