package com.ixletor.vstb7.player.audio.browser.internal

import android.support.v4.media.session.PlaybackStateCompat
import com.ixletor.vstb7.logging.Logger

// Logger name/tag for AudioControllerAdapter
internal const val  AUDIO_CONTROLLER_ADAPTER_TAG = "AUDIO_MBS_CONTROLLER"

// Default playback state
internal val EMPTY_PLAYBACK_STATE = PlaybackStateCompat.Builder().setState(
        PlaybackStateCompat.STATE_NONE, 0, 0f
).build()

/**
 * Our preconfigured [Logger] for audio controller related classes in this package. Produces
 * tagged logs prefixed with call-site info.
 */
internal val audioControllerLogger by lazy(AudioControllerLoggerProvider)
