/*
 * Turns player callbacks into named media session events with small Bundle payloads, sent through
 * the service's mediaSession, and logs every other callback it handles. Play-when-ready changes
 * become play, pause or stop requests depending on the reason and on whether the service is
 * playing live content. Reaching STATE_READY starts a self-rescheduling Runnable on the main
 * looper that asks the service for progress and stream information every 1000 ms, and STATE_ENDED
 * removes it again. The start and stop methods share one Runnable instance and one Handler, which
 * is what lets a stop find and remove the queued post.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService
import com.ixletor.vstb7.player.internal.toMediaItemBundle
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * [Player.Listener] that logs player events and forwards them to the media session
 * of the [service] as session events.
 *
 * While the player is ready, the current playback progress and stream information
 * are reported to the [service] once per second.
 */
@Suppress("LongMethod")
class AudioExoPlayerListener(
    val service: AudioBrowserService,
    private val exoLogger: Logger
) : Player.Listener {

    /**
     * When false, onPlayWhenReadyChanged only logs and sends no play, pause or stop events;
     * nothing else reads this flag.
     */
    private var supportMediaSessionPlaybackActions: Boolean = true
    /**
     * Bound to the main looper, so every run of the progress Runnable happens on the main thread
     * regardless of which thread calls start or stop.
     */
    private val audioUIHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that removeCallbacks in stopPlaybackProgressNotifier can match
     * the exact object that was posted; TimeUnit converts 1 second to 1000 ms.
     */
    private val playbackProgressNotifier: Runnable =
        AudioProgressNotifier(audioUIHandler, TimeUnit.SECONDS.toMillis(1))

    /**
     * The post only queues the first periodic run, so progress is also reported synchronously here
     * to give the session a value without waiting for the main looper.
     */
    private fun notifyRendererStarted() {
        startPlaybackProgressNotifier()
        service.notifyCurrentPlaybackProgress()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        exoLogger.info { "Is Loading Changed? $isLoading" }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        exoLogger.trace { "Is Playing Changed? $isPlaying" }
    }


    /**
     * Sends the new media item, together with the transition reason, to the media session.
     */
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        exoLogger.trace { "Media Item Transitioned for reason: $reason" }

        // If mediaItem is null, or its conversion yields null, the event is still sent, just with
        // a null payload and no transition reason.
        val startSessionData: Bundle? = mediaItem?.toMediaItemBundle()?.apply {
            putInt("media-item-transition-reason", reason)
        }
        service.mediaSession.sendSessionEvent(
            "event-on-media-item-transition",
            startSessionData
        )
    }

    /**
     * Translates changes of [Player.getPlayWhenReady] into user request events on the media session.
     *
     * A user request to play sends a play event. A user request to pause sends a stop event for
     * live content when the service stops live playback on pause, else a pause event.
     * A pause caused by audio focus loss or by audio becoming noisy also sends a pause event.
     * Remote and end of media item changes are only logged.
     */
    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        exoLogger.info { "Play When Ready was Changed? $playWhenReady, reason: $reason" }
        // Placed after the log so the change is always recorded even when no session event
        // follows.
        if (!supportMediaSessionPlaybackActions) return
        if (playWhenReady) {
            when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                    exoLogger.trace {
                        "playback started because of user request"
                    }
                    service.mediaSession.sendSessionEvent(
                        "event-user-request-to-play",
                        null
                    )
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> {
                    exoLogger.trace {
                        "playback started on remote device"
                    }
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> {
                    exoLogger.trace { "end of playback" }
                }

                else -> {
                    // Any other reason for starting playback is only logged, at info level.
                    exoLogger.info {
                        "Play When Ready was Changed? $playWhenReady, reason: $reason"
                    }
                }
            }
        } else {
            // Unlike the play branch there is no else here, so an unlisted pause reason produces
            // no event and no log beyond the one at the top.
            when (reason) {
                // Focus loss is reported with the same user-request-to-pause event as a user
                // pause, so the session side cannot tell the two apart.
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> {
                    exoLogger.error {
                        "Playback paused because audio focus is lost"
                    }
                    service.mediaSession.sendSessionEvent(
                        "event-user-request-to-pause",
                        null
                    )
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> {
                    exoLogger.error {
                        "Playback paused because of audio becoming too noisy"
                    }
                    service.mediaSession.sendSessionEvent(
                        "event-user-request-to-pause",
                        null
                    )
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> {
                    // Both conditions must hold for a stop event; for example live content with
                    // stopLivePlaybackOnPause false still sends a pause event.
                    if (service.isLive() && service.stopLivePlaybackOnPause) {
                        exoLogger.trace {
                            "playback stopped because of user request"
                        }
                        service.mediaSession.sendSessionEvent(
                            "event-user-request-to-stop",
                            null
                        )
                    } else {
                        exoLogger.trace {
                            "playback paused because of user request"
                        }
                        service.mediaSession.sendSessionEvent(
                            "event-user-request-to-pause",
                            null
                        )
                    }
                }

                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> {
                    exoLogger.trace {
                        "playback paused on remote device"
                    }
                }
                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> {
                    exoLogger.trace { "end of playback" }
                }
            }
        }
    }

    /**
     * Sends the new [PlaybackParameters.speed] and [PlaybackParameters.pitch] to the media session.
     */
    override fun onPlaybackParametersChanged(
        playbackParameters: PlaybackParameters
    ) {
        exoLogger.trace { "Playback Parameters were Changed: $playbackParameters" }

        // Both values are floats, e.g. normal playback sends speed 1.0 and pitch 1.0.
        val playbackSessionData = Bundle()
        playbackSessionData.putFloat("playback-speed", playbackParameters.speed)
        playbackSessionData.putFloat("playback-pitch", playbackParameters.pitch)
        service.mediaSession.sendSessionEvent(
            "event-on-playback-parameters-changed",
            playbackSessionData
        )
    }

    /**
     * Sends the new playback state to the media session.
     *
     * On [Player.STATE_READY] the progress notifier is started, the player notification is shown
     * and the playback information is sent to the media session.
     *
     * On [Player.STATE_ENDED] the player notification is hidden and the progress notifier is stopped.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        exoLogger.info { "Playback State was Changed to State: $playbackState" }

        // The state event is sent for every state and before the state-specific work below, so
        // receivers get the new state ahead of the playback info event.
        val playbackSessionData = Bundle()
        playbackSessionData.putInt("exoplayer-current-state", playbackState)
        service.mediaSession.sendSessionEvent(
            "event_playback_state_changed",
            playbackSessionData
        )

        when (playbackState) {
            Player.STATE_READY -> {
                // READY can be reached more than once, for example after buffering; the notifier
                // start removes the pending post first, so this restarts the loop rather than
                // adding a second one.
                notifyRendererStarted()

                service.showPlayerNotification()

                val playbackInfoSessionData = Bundle()
                // The live flag, audio-only flag and content duration are read from the service at
                // the moment READY is reached, not tracked afterwards.
                playbackInfoSessionData.putBoolean("is-playing-live", service.isLive())
                playbackInfoSessionData.putBoolean("is-playing-audio-only-stream", service.isPlayingAudioStream())
                playbackInfoSessionData.putLong("playback-duration-ms", service.getContentDuration())
                service.mediaSession.sendSessionEvent(
                    "event-playback-info-on-load",
                    playbackInfoSessionData
                )
            }

            // Only ENDED stops the progress loop; IDLE and BUFFERING leave it running.
            Player.STATE_ENDED -> {
                service.hidePlayerNotification()
                stopPlaybackProgressNotifier()
            }
        }


    }

    override fun onPlaybackSuppressionReasonChanged(
        playbackSuppressionReason: Int
    ) {
        exoLogger.trace { "Playback Suppression Reason was Changed: reason $playbackSuppressionReason" }

        val playbackSessionData = Bundle()
        playbackSessionData.putInt("playback-duration-ms", playbackSuppressionReason)
        service.mediaSession.sendSessionEvent(
            "event-suppression-reason-changed",
            playbackSessionData
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        exoLogger.warn { "Player Error : $error" }
        // The exception is serialized by its own toBundle and nested under one key, so receivers
        // must unpack the inner Bundle.
        val errorSessionData = Bundle().apply {
            putBundle("playback-error", error.toBundle())
        }
        service.mediaSession.sendSessionEvent(
            "event-on-playback-error",
            errorSessionData
        )
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        exoLogger.trace { "Repeat Mode was Changed" }
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        exoLogger.trace { "Seek Back Increment was Changed: $seekBackIncrementMs" }
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        exoLogger.trace { "Seek Forward Increment was Changed: $seekForwardIncrementMs" }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        exoLogger.trace { "Shuffle Mode Enabled was Changed" }
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
        exoLogger.trace { "Timeline was Changed for reason: $reason" }
        // Only playlist changes send the queue event; source updates are logged and otherwise
        // ignored.
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            service.mediaSession.sendSessionEvent(
                "event-player-queue-changed",
                null
            )
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        exoLogger.trace { "Tracks were Changed" }
        // An empty Tracks sends nothing; any non-empty one sends the event with no payload, so
        // receivers must query the player for the actual tracks.
        tracks.takeUnless { it.isEmpty }?.let {
            service.mediaSession.sendSessionEvent("event-on-track-changed", null)
        }

    }

    /**
     * Synchronized on the listener so a start and a stop from different threads do not interleave
     * their remove and post calls; removing first means repeated starts do not stack extra queued
     * copies.
     */
    @Synchronized
    fun startPlaybackProgressNotifier() {
        // Ensure only one worker is active.
        stopPlaybackProgressNotifier()
        audioUIHandler.post(playbackProgressNotifier)
    }


    @Synchronized
    fun stopPlaybackProgressNotifier() {
        // Only removes posts still waiting in the queue; the loop ends because each run continues
        // solely by posting itself again.
        audioUIHandler.removeCallbacks(playbackProgressNotifier)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        exoLogger.trace {
            "Position Discontinuity: oldPosition $oldPosition newPosition $newPosition reason $reason"
        }
        // Seek discontinuities are only logged; no session event is sent for any position change.
        if(reason == Player.DISCONTINUITY_REASON_SEEK) {
            exoLogger.trace { "seek processed" }
        }
    }

    /**
     * Reports playback progress and stream information to the [service] and
     * reschedules itself on the handler every [updateIntervalInMillis].
     */
    inner class AudioProgressNotifier(
        handler: Handler,
        private val updateIntervalInMillis: Long
    ) : Runnable {

        /**
         * If the Handler were collected, get returns null and the run ends without reposting; the
         * outer class also holds the same Handler in audioUIHandler while the listener lives.
         */
        private val weakHandler: WeakReference<Handler> = WeakReference(handler)

        /**
         * The delay is counted from after both service calls, so consecutive runs are 1000 ms plus
         * the time those calls take apart.
         */
        override fun run() {
            service.notifyCurrentPlaybackProgress()
            service.notifyCurrentStreamInformation()
            weakHandler.get()?.apply {
                postDelayed(this@AudioProgressNotifier, updateIntervalInMillis)
            }
        }
    }
}
