/*
 * Estimates the current position from a PlaybackStateCompat snapshot. While playing, it adds the
 * time elapsed since the last update, scaled by speed: 10000 ms plus 4000 ms at speed 1.5 gives
 * 16000. In any other state it returns the stored position.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

internal val PlaybackStateCompat.currentPlayBackPosition: Long
    get() {
        return if (state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDiff = SystemClock.elapsedRealtime() - lastPositionUpdateTime
            (position + (timeDiff * playbackSpeed)).toLong()
        } else {
            position
        }
    }
