package com.ixletor.vstb7.player.event

/**
 * Provides asset metadata and analytics events.
 */
public enum class StreamTimelineEvent(public val eventString: String) {

    /**
     * Market blackout information for a channel like a local blackout of a game.
     */
    BLACKOUT("blackout"),

    /**
     * Live event started, including simulcast, a live pop up, live on the cover.
     */
    LIVE_EVENT_START("liveEventStart"),

    /**
     * Live event end. Stop waiting simulating.
     */
    LIVE_EVENT_END("liveEventEnd"),

    /**
     * Start of the current program.
     */
    LIVE_PROGRAM_START("liveProgramStart"),

    /**
     * End of the current program.
     */
    LIVE_PROGRAM_END("liveProgramEnd"),

    /**
     * Start playback of the overflow channel.
     */
    OVERFLOW_EVENT_END("overflowEventEnd"),

    /**
     * A live game event
     */
    GAME_EVENT("gameEvent"),

    /**
     * Game information with the game score
     */
    GAME_INFO("gameInfo"),

    /**
     * Unknown stream timeline event
     */
    UNKNOWN("unknown"),

    /**
     * 360 flag event available
     */
    LIVE_360_AVAILABLE("live360Available"),

    /**
     * 360 flag event unavailable
     */
    LIVE_360_UNAVAILABLE("live360Unavailable"),

    /**
     * Feed for Audio Ad metadata information
     */
    TRITON_AD("tritonAdInfo"),

    /**
     * Feed for Audio Track Item metadata information
     */
    TRITON_AUDIO_MEDIA_TRACK("tritonAudioMediaTrackInfo"),

    /**
     * Feed for Audio Speech information
     */
    TRITON_AUDIO_MEDIA_SPEECH("tritonAudioMediaSpeechInfo"),

    /**
     * Feed for Audio Sweeper information
     */
    TRITON_SWEEPER("tritonSweeperInfo"),

    /**
     * Feed for incidents created when the triton Content Provider needs to interrupt the stream
     */
    TRITON_SBM_UNAVAILABLE("tritonSBMUnavailable"),
}
