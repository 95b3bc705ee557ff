/*
 * Requests and releases media audio focus for playback, and picks the API by Android version. From
 * O it builds an AudioFocusRequest with media and music attributes; below O it uses the
 * stream-based calls. Both paths report focus changes to the same listener, and abandonFocus must
 * follow requestFocus.
 */
package com.ixletor.playback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusHelper(appContext: Context, private val listener: AudioManager.OnAudioFocusChangeListener, var playerId: Int) {

    private val audioManager: AudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set only by requestFocus on O and later, so calling abandonFocus there first throws because
     * it is still uninitialized.
     */
    private lateinit var focusRequest: AudioFocusRequest

    fun requestFocus(): Boolean {
        val requestResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                ).setOnAudioFocusChangeListener(listener)
                .build()

            audioManager.requestAudioFocus(focusRequest)
        } else {
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }

        // Only an immediate grant counts as true; a failed or delayed result returns false.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestResult
    }

    fun abandonFocus(): Boolean {
        val abandonResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(listener)
        }

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == abandonResult
    }
}
