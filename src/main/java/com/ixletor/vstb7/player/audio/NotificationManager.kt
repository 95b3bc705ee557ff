/*
 * Owns the media notification of the audio service. attachPlayerToNotificationManager builds one
 * ExoPlayer PlayerNotificationManager on first use, creating its channel on Android O and later,
 * and binds it to the player and the media session. fetchNotificationConfig turns the kind of
 * content into a list of buttons taken from the stored properties. createNotification applies that
 * list as the manager's action flags and redraws. The properties set by the last attach decide the
 * buttons, so attach is expected before the other two, and createNotification does nothing until a
 * manager exists.
 */
package com.ixletor.vstb7.player.audio

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.internal.PlaybackActions
import com.ixletor.vstb7.player.audio.browser.internal.updatePlaybackActions
import com.ixletor.vstb7.player.audio.model.NotificationButton
import com.ixletor.vstb7.player.audio.model.NotificationConfig

/**
 * The audio service's media notification: an ExoPlayer [PlayerNotificationManager] attached to the
 * service's player and media session, showing the transport buttons that fit the content playing.
 */
internal class NotificationManager(
    private val context: Context,
    private val player: ExoPlayer,
    private val mediaSession: MediaSessionCompat,
    private val mediaSessionConnector: MediaSessionConnector,
    private val notificationListener: PlayerNotificationManager.NotificationListener,
    private val logger: Logger
) {
    /**
     * Null until the first attach; it is kept on detach, so a later attach reuses it.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Holds defaults until attach stores the caller's properties; fetchNotificationConfig reads
     * it.
     */
    private var properties = PlayerNotificationProperties()

    /**
     * Builds the notification manager for [properties] and attaches the player to it.
     */
    fun attachPlayerToNotificationManager(properties: PlayerNotificationProperties) {
        this.properties = properties
        // The manager is built only once: a later attach updates the button properties but keeps
        // the notification id and channel of the first call.
        if (playerNotificationManager == null) {
            createChannel(properties.playerNotificationChannelId)
            playerNotificationManager = PlayerNotificationManager.Builder(
                context,
                properties.playerNotificationId,
                properties.playerNotificationChannelId
            ).setNotificationListener(notificationListener).build().apply {
                // Links the notification to the media session.
                setMediaSessionToken(mediaSession.sessionToken)
            }
        }
        // This runs on every attach, so a detach followed by an attach rebinds the same manager.
        playerNotificationManager?.setPlayer(player)
        logger.trace { "Player attached to notification ${properties.playerNotificationId}" }
    }

    /**
     * The manager survives; only the player binding is removed.
     */
    fun detachPlayerFromNotificationManager() {
        playerNotificationManager?.setPlayer(null)
    }

    /**
     * The buttons shown for the content: the full set for on-demand content, play/pause and stop
     * for live content, play/pause only during an ad.
     */
    fun fetchNotificationConfig(playbackActions: PlaybackActions): NotificationConfig {
        val buttons = mutableListOf<NotificationButton>()
        when (playbackActions) {
            PlaybackActions.VOD -> {
                if (properties.showPlayPauseActions) buttons.add(NotificationButton.PLAY_PAUSE())
                if (properties.showRewindAction) buttons.add(NotificationButton.BACKWARD(isCompact = properties.showRewindActionInCompactView))
                if (properties.showFastForwardAction) buttons.add(NotificationButton.FORWARD(isCompact = properties.showFastForwardActionInCompactView))
                if (properties.showPreviousAction) buttons.add(NotificationButton.PREVIOUS())
                if (properties.showNextAction) buttons.add(NotificationButton.NEXT())
                if (properties.showStopAction) buttons.add(NotificationButton.STOP())
                // On-demand content always gets SEEK_TO. With default properties the list is
                // PLAY_PAUSE, BACKWARD, FORWARD and STOP (none of them compact), plus SEEK_TO.
                buttons.add(NotificationButton.SEEK_TO)
            }
            PlaybackActions.LIVE -> {
                if (properties.showPlayPauseActionsLive) buttons.add(NotificationButton.PLAY_PAUSE())
                if (properties.showStopActionForLive) buttons.add(NotificationButton.STOP())
            }
            // Ads always get play/pause, whatever the properties say.
            PlaybackActions.ADVERTISEMENT -> buttons.add(NotificationButton.PLAY_PAUSE())
        }
        return NotificationConfig(buttons)
    }

    /**
     * Shows the notification with the buttons of [config].
     */
    fun createNotification(config: NotificationConfig) {
        // Does nothing before the first attach.
        playerNotificationManager?.apply {
            val buttons = config.buttons
            // Each flag is true when the list holds a button of that kind, and the compact-view
            // flags also need isCompact; SEEK_TO has no flag here.
            setUsePlayPauseActions(buttons.any { it is NotificationButton.PLAY_PAUSE })
            setUseRewindAction(buttons.any { it is NotificationButton.BACKWARD })
            setUseRewindActionInCompactView(buttons.any { it is NotificationButton.BACKWARD && it.isCompact })
            setUseFastForwardAction(buttons.any { it is NotificationButton.FORWARD })
            setUseFastForwardActionInCompactView(buttons.any { it is NotificationButton.FORWARD && it.isCompact })
            setUsePreviousAction(buttons.any { it is NotificationButton.PREVIOUS })
            setUseNextAction(buttons.any { it is NotificationButton.NEXT })
            setUseStopAction(buttons.any { it is NotificationButton.STOP })
            // Rebuilds the notification on screen with the new flags.
            invalidate()
        }
    }

    /**
     * Sets the media session actions for the content type.
     */
    fun setPlaybackActions(playbackActions: PlaybackActions) {
        mediaSessionConnector.updatePlaybackActions(playbackActions)
    }

    private fun createChannel(channelId: String) {
        // Notification channels exist only from Android O; earlier versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(android.app.NotificationManager::class.java)
            // The channel is created once, with its id as its name and low importance; an existing
            // channel is left unchanged.
            if (manager?.getNotificationChannel(channelId) == null) {
                manager?.createNotificationChannel(
                    NotificationChannel(channelId, channelId, android.app.NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }
}
