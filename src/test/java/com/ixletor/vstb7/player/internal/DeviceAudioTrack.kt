package com.ixletor.vstb7.player.internal

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The device's audio output: what is written to a track plays at its sample rate on the device's clock.
 * Robolectric's ShadowAudioTrack counts each write played at once, so a player runs through all it has
 * buffered in a moment; here the playback head moves with the clock while the track plays, up to what
 * was written (a test or the start moves the clock).
 */
@Implements(AudioTrack::class)
class DeviceAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var head = 0L
    private var playingSince = -1L

    @Implementation
    override fun play() {
        super.play()
        playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        advance()
        playingSince = -1L
    }

    @Implementation
    override fun flush() {
        super.flush()
        head = 0L
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        advance()
        return head.toInt()
    }

    private fun advance() {
        if (playingSince < 0) return
        val now = SystemClock.uptimeMillis()
        head = minOf(super.getPlaybackHeadPosition().toLong(), head + (now - playingSince) * track.sampleRate / 1000)
        playingSince = now
    }
}
