/*
 * Holds every playback setting a player is built with as one value in which only
 * initialStartTimeMs stays writable, so a later load can start at a new position without
 * rebuilding the rest. Callers use either the constructor with named arguments or the nested
 * Builder, which starts from the constructor defaults and replaces its whole instance with a copy
 * on each call. The companion lists the media session actions that may be served and the smaller
 * set advertised by default; mediaSessionPlaybackActions defaults to that second list.
 */
package com.ixletor.vstb7.player.model

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Playback settings a player is built with. Null values leave the player library's own defaults.
 */
data class PlaybackProperties(
    var initialStartTimeMs: Long = 0L,
    val autoPlayOnLoad: Boolean = true,
    val handleAudioFocus: Boolean = true,
    val tunnelingMode: Boolean = false,
    val asyncCodecProcessing: Boolean? = null,
    val monitorVFPO: Boolean = false,
    val vfpoMonitoringRange: IntRange = IntRange(0, 0),
    val monitorLiveStream: Boolean = false,
    val liveStreamMonitorConfiguration: LiveStreamMonitorConfiguration = LiveStreamMonitorConfiguration(),
    val remoteStopLivePlaybackOnPause: Boolean? = null,
    val mediaSessionPlaybackActions: Array<Long> = DEFAULT_PLAYBACK_ACTIONS,
    val reloadRequired: Boolean = false,
    val preferredSeekForwardIncrementMs: Int? = null,
    val preferredSeekBackIncrementMs: Int? = null,
    val preferredMinBufferDurationMs: Int = 50000,
    val preferredMaxBufferDurationMs: Int = 50000,
    val preferredInitialBufferDurationMs: Int = 2500,
    val preferredBufferDurationAfterRebufferMs: Int = 5000,
    val preferredMinDurationForQualityIncreaseMs: Int? = null,
    val preferredMaxDurationForQualityDecreaseMs: Int? = null,
    val preferredMinDurationToRetainAfterDiscardMs: Int? = null,
    val preferredBandwidthFraction: Float? = null,
    val preferredBufferedFractionToLiveEdgeForQualityIncrease: Float? = null,
    val preferredInitialNetworkBandwidth: Int? = null,
    val preferredTargetLiveOffsetMs: Long? = null,
    val preferredTargetLiveOffsetIncrementOnRebufferMs: Long = 500L,
    val preferredMinLiveStartPosition: Long? = null,
    val preferredMinPlaybackSpeed: Float? = null,
    val preferredMaxPlaybackSpeed: Float? = null,
    val preferredFallbackMinPlaybackSpeed: Float = 0.97f,
    val preferredFallbackMaxPlaybackSpeed: Float = 1.03f,
    val preferredMaxPlaybackRecoveryRetryCount: Int = 3,
    val preferredMinLoadableRetryCount: Int = -1,
    val preferredBufferTimeoutMs: Long? = null,
    val preferredConnectTimeoutMs: Int = 8000,
    val preferredReadTimeoutMs: Int = 8000,
) {

    /**
     * Sets the position the next load starts from.
     */
    @JvmName("applyInitialStartTimeMs")
    fun setInitialStartTimeMs(initialStartTimeMs: Long) {
        // The var property already generates a JVM setter named setInitialStartTimeMs, so this
        // function is renamed on the JVM to applyInitialStartTimeMs. Without @JvmName the two
        // would have the same JVM signature and clash. Calling it and assigning the property have
        // the same effect.
        this.initialStartTimeMs = initialStartTimeMs
    }

    // Every method returns this builder and swaps properties for a copy with one field changed, so
    // calls may come in any order and a repeated call keeps only its last value. The setters take
    // non-null arguments, so a nullable field either stays null from the default or becomes
    // non-null; nothing here turns it back to null.
    class Builder {
        private var properties = PlaybackProperties()

        /**
         * Example: Builder().initialStartTimeMs(30000).build() gives a value with
         * initialStartTimeMs 30000 and every other field at its constructor default.
         */
        fun initialStartTimeMs(value: Long) = apply { properties = properties.copy(initialStartTimeMs = value) }
        fun autoPlayOnLoad(value: Boolean) = apply { properties = properties.copy(autoPlayOnLoad = value) }
        fun handleAudioFocus(value: Boolean) = apply { properties = properties.copy(handleAudioFocus = value) }
        fun tunnelingMode(value: Boolean) = apply { properties = properties.copy(tunnelingMode = value) }
        fun asyncCodecProcessing(value: Boolean) = apply { properties = properties.copy(asyncCodecProcessing = value) }
        fun monitorVFPO(value: Boolean) = apply { properties = properties.copy(monitorVFPO = value) }
        /**
         * The default IntRange(0, 0) contains only 0, and this call replaces the range as a whole.
         */
        fun vfpoMonitoringRange(value: IntRange) = apply { properties = properties.copy(vfpoMonitoringRange = value) }
        fun monitorLiveStream(value: Boolean) = apply { properties = properties.copy(monitorLiveStream = value) }
        /**
         * Replaces the whole nested configuration. To change one threshold, pass a copy of
         * LiveStreamMonitorConfiguration with just that field changed.
         */
        fun liveStreamMonitorConfiguration(value: LiveStreamMonitorConfiguration) =
            apply { properties = properties.copy(liveStreamMonitorConfiguration = value) }
        fun remoteStopLivePlaybackOnPause(value: Boolean) = apply { properties = properties.copy(remoteStopLivePlaybackOnPause = value) }
        fun mediaSessionPlaybackActions(value: Array<Long>) = apply { properties = properties.copy(mediaSessionPlaybackActions = value) }
        /**
         * Both seek increment setters write the matching Ms field, so their values are taken in
         * milliseconds even though the method names are shorter.
         */
        fun preferredSeekForwardIncrement(value: Int) = apply { properties = properties.copy(preferredSeekForwardIncrementMs = value) }
        fun preferredSeekBackIncrement(value: Int) = apply { properties = properties.copy(preferredSeekBackIncrementMs = value) }
        fun preferredMinBufferDurationMs(value: Int) = apply { properties = properties.copy(preferredMinBufferDurationMs = value) }
        fun preferredMaxBufferDurationMs(value: Int) = apply { properties = properties.copy(preferredMaxBufferDurationMs = value) }
        fun preferredInitialBufferDurationMs(value: Int) = apply { properties = properties.copy(preferredInitialBufferDurationMs = value) }
        fun preferredBufferDurationAfterRebufferMs(value: Int) =
            apply { properties = properties.copy(preferredBufferDurationAfterRebufferMs = value) }
        fun preferredMinDurationForQualityIncreaseMs(value: Int) =
            apply { properties = properties.copy(preferredMinDurationForQualityIncreaseMs = value) }
        fun preferredMaxDurationForQualityDecreaseMs(value: Int) =
            apply { properties = properties.copy(preferredMaxDurationForQualityDecreaseMs = value) }
        fun preferredMinDurationToRetainAfterDiscardMs(value: Int) =
            apply { properties = properties.copy(preferredMinDurationToRetainAfterDiscardMs = value) }
        fun preferredBandwidthFraction(value: Float) = apply { properties = properties.copy(preferredBandwidthFraction = value) }
        /**
         * Accepts any Number and stores value.toFloat(), so both a Double such as 0.85 and an Int
         * such as 1 are accepted. Doubles beyond Float precision are rounded.
         */
        fun preferredBufferedFractionToLiveEdgeForQualityIncrease(value: Number) =
            apply { properties = properties.copy(preferredBufferedFractionToLiveEdgeForQualityIncrease = value.toFloat()) }
        fun preferredInitialNetworkBandwidth(value: Int) = apply { properties = properties.copy(preferredInitialNetworkBandwidth = value) }
        /**
         * Stored through toLong(), which drops the fraction: passing 2500.9 stores 2500.
         * preferredMinLiveStartPosition below converts its value the same way.
         */
        fun preferredTargetLiveOffsetMs(value: Number) = apply { properties = properties.copy(preferredTargetLiveOffsetMs = value.toLong()) }
        fun preferredTargetLiveOffsetIncrementOnRebufferMs(value: Long) =
            apply { properties = properties.copy(preferredTargetLiveOffsetIncrementOnRebufferMs = value) }
        fun preferredMinLiveStartPosition(value: Number) = apply { properties = properties.copy(preferredMinLiveStartPosition = value.toLong()) }
        fun preferredMinPlaybackSpeed(value: Float) = apply { properties = properties.copy(preferredMinPlaybackSpeed = value) }
        fun preferredMaxPlaybackSpeed(value: Float) = apply { properties = properties.copy(preferredMaxPlaybackSpeed = value) }
        fun preferredFallbackMinPlaybackSpeed(value: Float) = apply { properties = properties.copy(preferredFallbackMinPlaybackSpeed = value) }
        fun preferredFallbackMaxPlaybackSpeed(value: Float) = apply { properties = properties.copy(preferredFallbackMaxPlaybackSpeed = value) }
        fun preferredMaxPlaybackRecoveryRetryCount(value: Int) =
            apply { properties = properties.copy(preferredMaxPlaybackRecoveryRetryCount = value) }
        fun preferredMinLoadableRetryCount(value: Int) = apply { properties = properties.copy(preferredMinLoadableRetryCount = value) }
        fun preferredBufferTimeoutMs(value: Long) = apply { properties = properties.copy(preferredBufferTimeoutMs = value) }
        fun preferredConnectTimeoutMs(value: Int) = apply { properties = properties.copy(preferredConnectTimeoutMs = value) }
        fun preferredReadTimeoutMs(value: Int) = apply { properties = properties.copy(preferredReadTimeoutMs = value) }

        /**
         * Returns a further copy, so later calls on this builder and setInitialStartTimeMs on the
         * returned value never change the other object's initialStartTimeMs.
         */
        fun build(): PlaybackProperties = properties.copy()
    }

    // SUPPORTED_PLAYBACK_ACTIONS is public and holds ten PlaybackStateCompat actions.
    // DEFAULT_PLAYBACK_ACTIONS is private and holds seven of them, leaving out repeat mode,
    // shuffle mode and captioning. Those three appear in a built value only if a caller passes
    // them in mediaSessionPlaybackActions.
    companion object {
        /**
         * The media session actions the player can serve.
         */
        val SUPPORTED_PLAYBACK_ACTIONS: Set<Long> = setOf(
            PlaybackStateCompat.ACTION_PLAY_PAUSE,
            PlaybackStateCompat.ACTION_PLAY,
            PlaybackStateCompat.ACTION_PAUSE,
            PlaybackStateCompat.ACTION_SEEK_TO,
            PlaybackStateCompat.ACTION_FAST_FORWARD,
            PlaybackStateCompat.ACTION_REWIND,
            PlaybackStateCompat.ACTION_STOP,
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE,
            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE,
            PlaybackStateCompat.ACTION_SET_CAPTIONING_ENABLED
        )

        /**
         * Typed as an Array rather than a Set to match the Array<Long> type of
         * mediaSessionPlaybackActions. This one instance is the default for every
         * PlaybackProperties created without that argument.
         */
        private val DEFAULT_PLAYBACK_ACTIONS: Array<Long> = arrayOf(
            PlaybackStateCompat.ACTION_PLAY_PAUSE,
            PlaybackStateCompat.ACTION_PLAY,
            PlaybackStateCompat.ACTION_PAUSE,
            PlaybackStateCompat.ACTION_SEEK_TO,
            PlaybackStateCompat.ACTION_FAST_FORWARD,
            PlaybackStateCompat.ACTION_REWIND,
            PlaybackStateCompat.ACTION_STOP
        )
    }
}
