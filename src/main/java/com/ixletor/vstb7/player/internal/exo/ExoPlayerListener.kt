/*
 * Receives ExoPlayer callbacks and logs each one through the given logger, using message objects
 * that implement () -> String. Playback state, errors, suppression reasons, media item
 * transitions, ad cue points and seeks are passed to the adapter's handle methods through a weak
 * reference, so they are dropped once the adapter has been collected. Play and pause changes
 * caused by the user, by audio focus loss or by noisy audio become raw Play or Pause events sent
 * to the adapter's listener, but only while supportMediaSessionPlaybackActions is true. Speed and
 * pitch changes, and non-empty track changes, go straight to the PlayerAdapter.Listener as
 * auxiliary events.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.internal.CorePlayer
import com.ixletor.vstb7.player.internal.PlayerEvent
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class ExoPlayerListener(private val exoPlayerAdapter: ExoPlayerAdapter,
                                 private val exoLogger: Logger,
                                 private val listener: PlayerAdapter.Listener
) : Player.Listener {

    // Weak reference so that this listener does not keep the adapter alive.
    private val exoAdapterWeakRef: WeakReference<ExoPlayerAdapter> =
        WeakReference(exoPlayerAdapter)

    /**
     * When false, play-when-ready changes are only logged and not forwarded as play/pause events.
     */
    internal var supportMediaSessionPlaybackActions = true

    override fun onIsLoadingChanged(isLoading: Boolean) {
        exoLogger.info(IsLoadingChangedMessage(isLoading))
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        exoLogger.trace(IsPlayingChangedMessage(isPlaying))
    }

    /**
     * Only the reason is logged, but the media item, which may be null, is passed to the adapter
     * unchanged.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        exoLogger.trace(MediaItemTransitionMessage(reason))
        exoAdapterWeakRef.get()?.handleMediaItemTransition(mediaItem, reason)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // This info log is written before the gate below, so every change is recorded even when
        // forwarding is off.
        exoLogger.info(PlayWhenReadyChangedMessage(playWhenReady, reason))
        if (!supportMediaSessionPlaybackActions) {
            return
        }

        // Only user requests in either direction, audio focus loss and noisy audio produce events;
        // remote and end-of-item reasons are only logged at trace level.
        when (playWhenReady) {
            // Any reason not listed here falls to the else branch and is logged at info level,
            // with no event sent.
            true -> when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                    exoLogger.trace(UserPlaybackStartedMessage)
                    (exoPlayerAdapter.listener as CorePlayer).send(PlayerEvent.RawPlayerEvent.Play)
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> exoLogger.trace(RemotePlaybackStartedMessage)

                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> exoLogger.trace(PlaybackEndedWhilePlayingMessage)

                else -> exoLogger.info(PlayWhenReadyReasonChangedMessage(playWhenReady, reason))
            }

            // This branch has no else, so a pause with any other reason adds nothing beyond the
            // info log above. Example: false with AUDIO_FOCUS_LOSS logs an error and sends Pause.
            false -> when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                    exoLogger.trace(PausedByUserMessage)
                    (exoPlayerAdapter.listener as CorePlayer).send(PlayerEvent.RawPlayerEvent.Pause)
                }

                // Focus loss and noisy audio are logged at error level but send the same Pause
                // event as a user pause.
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> {
                    exoLogger.error(AudioFocusLostMessage)
                    (exoPlayerAdapter.listener as CorePlayer).send(PlayerEvent.RawPlayerEvent.Pause)
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> {
                    exoLogger.error(AudioBecomingNoisyMessage)
                    (exoPlayerAdapter.listener as CorePlayer).send(PlayerEvent.RawPlayerEvent.Pause)
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> exoLogger.trace(RemotePlaybackPausedMessage)

                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> exoLogger.trace(PlaybackEndedWhilePausedMessage)
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        exoLogger.trace(PlaybackParametersChangedMessage(playbackParameters))
        // Sends speed and pitch as a Pair under auxiliary code 210; the adapter is not called.
        listener.onAuxiliaryEvent(210,
            Pair(playbackParameters.speed, playbackParameters.pitch))
    }

    override fun onPlaybackStateChanged(state: Int) {
        exoLogger.info(PlaybackStateChangedMessage(state))
        // The raw state integer is passed on unchanged; the adapter interprets it.
        exoAdapterWeakRef.get()?.handleExoPlaybackStateChanged(state)
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
        exoLogger.trace(SuppressionReasonChangedMessage(reason))
        exoAdapterWeakRef.get()?.handleSuppressionReasonChanged(reason)
    }

    override fun onPlayerError(error: PlaybackException) {
        exoLogger.warn(PlayerErrorMessage(error))
        exoAdapterWeakRef.get()?.handleExoPlayerError(error)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        exoLogger.trace(RepeatModeChangedMessage)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) =
        exoLogger.trace(SeekBackIncrementChangedMessage(seekBackIncrementMs))


    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) =
        exoLogger.trace(SeekForwardIncrementChangedMessage(seekForwardIncrementMs))


    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        exoLogger.trace(ShuffleModeChangedMessage)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        exoLogger.trace(TimelineChangedMessage(reason))
        // Ad group times from every period are flattened in timeline order into one list. An empty
        // timeline, or one with no ad groups, still sends an empty list.
        val positions = mutableListOf<Long>()
        for (i in 0 until timeline.periodCount) {
            val period = timeline.getPeriod(i, Timeline.Period())
            for (j in 0 until period.adGroupCount) {
                val cuePointInMicros = period.getAdGroupTimeUs(j)
                // The conversion truncates toward zero. Example: 30,000,000 µs becomes 30,000 ms,
                // and -500 µs becomes 0, which is kept as 0.
                val cuePointInMillis = TimeUnit.MICROSECONDS.toMillis(cuePointInMicros)

                // Negative times are reported as -1
                positions.add(cuePointInMillis.let { if (it < 0) -1L else it })
            }
        }
        exoAdapterWeakRef.get()?.handleCuePoints(positions)
    }

    override fun onTracksChanged(tracks: Tracks) {
        exoLogger.trace(TracksChangedMessage)
        // An empty track set sends nothing; otherwise code 201 is sent with only the code.
        if (!tracks.isEmpty) {
            listener.onAuxiliaryEvent(201)
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo,
                                         newPosition: Player.PositionInfo,
                                         reason: Int
    ) {
        exoLogger.trace(PositionDiscontinuityMessage(oldPosition, newPosition, reason))
        // Only discontinuities caused by a seek reach the adapter; all other reasons are only
        // logged.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            exoAdapterWeakRef.get()?.handleSeekProcessed()
        }
    }

}
