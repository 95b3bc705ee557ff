/*
 * Settings for the audio notification, with a default for every field and a fluent builder. The
 * defaults show play/pause, stop, fast forward and rewind for on-demand content, show play/pause
 * and stop for live content, and hide next and previous.
 */
package com.ixletor.vstb7.player.audio

/**
 * How the audio player's media notification looks: its id and channel, and which transport
 * actions it shows for on-demand and live content.
 */
data class PlayerNotificationProperties(
    val playerNotificationId: Int = DEFAULT_NOTIFICATION_ID,
    val playerNotificationChannelId: String = DEFAULT_NOTIFICATION_CHANNEL_ID,
    val showPlayPauseActions: Boolean = true,
    val showPlayPauseActionsLive: Boolean = true,
    val showStopAction: Boolean = true,
    val showStopActionForLive: Boolean = true,
    val showNextAction: Boolean = false,
    val showPreviousAction: Boolean = false,
    val showFastForwardAction: Boolean = true,
    val showFastForwardActionInCompactView: Boolean = false,
    val showRewindAction: Boolean = true,
    val showRewindActionInCompactView: Boolean = false
) {

    /**
     * Each setter replaces the held value with a copy that changes one field, so the setters can
     * be called in any order and the last call for a field wins.
     */
    class Builder {
        private var properties = PlayerNotificationProperties()

        fun playerNotificationId(id: Int) = apply { properties = properties.copy(playerNotificationId = id) }
        fun playerNotificationChannelId(channelId: String) = apply { properties = properties.copy(playerNotificationChannelId = channelId) }
        fun showPlayPauseActions(show: Boolean) = apply { properties = properties.copy(showPlayPauseActions = show) }
        fun showPlayPauseActionsLive(show: Boolean) = apply { properties = properties.copy(showPlayPauseActionsLive = show) }
        fun showStopAction(show: Boolean) = apply { properties = properties.copy(showStopAction = show) }
        fun showStopActionForLive(show: Boolean) = apply { properties = properties.copy(showStopActionForLive = show) }
        fun showNextAction(show: Boolean) = apply { properties = properties.copy(showNextAction = show) }
        fun showPreviousAction(show: Boolean) = apply { properties = properties.copy(showPreviousAction = show) }
        fun showFastForwardAction(show: Boolean) = apply { properties = properties.copy(showFastForwardAction = show) }
        fun showFastForwardActionInCompactView(show: Boolean) =
            apply { properties = properties.copy(showFastForwardActionInCompactView = show) }
        fun showRewindAction(show: Boolean) = apply { properties = properties.copy(showRewindAction = show) }
        fun showRewindActionInCompactView(show: Boolean) =
            apply { properties = properties.copy(showRewindActionInCompactView = show) }

        /**
         * Returns a fresh copy, so later setter calls on this builder do not change a value that
         * was already built.
         */
        fun build() = properties.copy()
    }

    companion object {
        /**
         * Used when no id or channel is given; the channel id is also the channel's visible name
         * in NotificationManager.createChannel.
         */
        const val DEFAULT_NOTIFICATION_ID = 7001
        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "vstb7_audio_playback"
    }
}
