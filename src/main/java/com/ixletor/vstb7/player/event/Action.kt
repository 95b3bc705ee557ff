package com.ixletor.vstb7.player.event

/**
 * Action performed by timeline event.
 * or an Action performed by user
 *
 */
public enum class Action(public val actionString: String) {

    /**
     * no action event is sent by analytics tracker.
     */
    NONE("none"),

    /**
     * Trigger the next video to be played in a playlist.
     */
    START_PLAYBACK("startPlayback"),

    /**
     * Pause immediately the current playback and last for X duration (X defined in metadata duration property).
     */
    STOP_PLAYBACK("stopPlayback"),

    /**
     * Show App view.
     */
    DISPLAY("display"),

    /**
     * Hide App view.
     */
    HIDE("hide")
}
