/*
 * Forwards callbacks from a vstb7 Player to JavaScript as React Native device events, each tagged
 * with the numeric player ID this listener was built with. Every override turns its arguments into
 * a fresh WritableMap, directly or through converters such as toPlaybackStateJS and
 * toPlayerErrorJS. It then passes that map to the private sendEvent, which drops the event once
 * the weakly held React context is gone. The string constants are the event names and payload keys
 * the JavaScript side receives. onStateChange also asks QpNxgPlayerModule for this player's
 * reporter and player context, and emits a playerContext event only when the context differs from
 * the last one it saw.
 */
package com.ixletor.playback

import android.util.Log
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.QPNxgConvivaReporter
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.lang.ref.WeakReference

/**
 * Event names passed to RCTDeviceEventEmitter.emit; JavaScript subscribers match on these exact
 * strings.
 */
const val PLAYER_EVENT_STATE_CHANGE = "stateChange"
const val PLAYER_EVENT_TRACK_AVAILABILITY_CHANGED = "trackAvailabilityChanged"
const val PLAYER_EVENT_TRACK_VARIANT_CHANGED = "trackVariantChanged"
const val PLAYER_EVENT_DID_RECEIVE_STREAMLINE_EVENT = "playerDidReceiveStreamlineEvent"
const val PLAYER_EVENT_MEDIA_EVENT_TRANSITION = "onMediaItemTransition"
const val PLAYER_EVENT_PROGRESS_UPDATE = "progressUpdate"
const val PLAYER_QUEUE_CHANGE = "onPlayerQueueChanged"
const val PLAYER_EVENT_DID_FINISH_PLAYING = "playerDidFinishPlaying"
const val PLAYER_EVENT_PLAYER_CONTEXT = "playerContext"
const val PLAYER_EVENT_PLAYBACK_RECOVERY_FLOW_ENDED = "playbackRecoveryFlowEnded"
const val PLAYER_EVENT_PLAYBACK_RECOVERY_FLOW_START = "playbackRecoveryFlowStarted"
const val PLAYER_EVENT_ERROR = "error"
/**
 * Key that sendEvent writes into every payload it emits, so subscribers handling several players
 * can tell which player an event came from.
 */
const val PLAYER_EVENT_UPDATE_PLAYER_ID = "playerID"

/**
 *  Player Event Params
 */
const val PE_PLAYBACK_PREF_BUFFER_DURATION_AFTER_REBUFFER = "preferredBufferDurationAfterRebufferMs"
const val PE_PLAYBACK_PREF_BAND_WIDTH_FRACTION = "preferredBandwidthFraction"
const val PE_PLAYBACK_PREF_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE =
    "preferredBufferedFractionToLiveEdgeForQualityIncrease"
const val PE_PLAYBACK_PREF_INIT_BUFFER_DURATION = "preferredInitialBufferDurationMs"
const val PE_PLAYBACK_PREF_INIT_NETWORK_BANDWIDTH = "preferredInitialNetworkBandwidth"
const val PE_PLAYBACK_PREF_MAX_BUFFER_DURATION = "preferredMaxBufferDurationMs"
const val PE_PLAYBACK_PREF_MAX_DURATION_QUALITY_DEC = "preferredMaxDurationForQualityDecreaseMs"
const val PE_PLAYBACK_PREF_MIN_BUFFER_DURATION = "preferredMinBufferDurationMs"
const val PE_PLAYBACK_PREF_MIN_DURATION_QUALITY_INC = "preferredMinDurationForQualityIncreaseMs"
const val PE_PLAYBACK_PREF_MIN_DURATION_RETAIN_AFTER_DISCARDS =
    "preferredMinDurationToRetainAfterDiscardMs"
const val PE_PLAYBACK_PREF_SEEK_BACK_INC = "preferredSeekBackIncrementMs"
const val PE_PLAYBACK_PREF_SEEK_FORWARD_INC = "preferredSeekForwardIncrementMs"
const val PE_PLAYBACK_PREF_MIN_LIVE_START_POSITION = "preferredMinLiveStartPosition"
const val PE_PLAYBACK_INIT_START_TIME = "initialStartTimeMillis"
const val PE_PLAYBACK_MEDIA_SESSION_PLAYBACK_ACTIONS = "mediaSessionPlaybackActions"
const val PE_PLAYBACK_AUTO_PLAY_ON_LOAD = "autoPlayOnLoad"
const val PE_PLAYBACK_PREF_MONITOR_LIVE_STREAM = "monitorLiveStream"
const val PE_PLAYBACK_MONITOR_VFPO = "monitorVFPO"
const val PE_PLAYBACK_VFPO_MONITORING_RANGE = "vfpoMonitoringRange"

const val PE_PLAYBACK_PREF_MIN_LOADABLE_RETRY_COUNT = "preferredMinLoadableRetryCountMs"
const val PE_PLAYBACK_PREF_MAX_PLAYBACK_SPEED = "preferredMaxPlaybackSpeed"
const val PE_PLAYBACK_PREF_MIN_PLAYBACK_SPEED = "preferredMinPlaybackSpeed"

const val PE_PLAYBACK_PREF_TARGET_LIVE_OFFSET_MS = "preferredTargetLiveOffsetMs"
const val PE_PLAYBACK_PREF_TARGET_LIVE_OFFSET_INCREMENT_ON_REBUFFER = "preferredTargetLiveOffsetIncrementOnRebufferMs"
const val PE_PLAYBACK_PREF_FALLBACK_MAX_PLAYBACK_SPEED = "preferredFallbackMaxPlaybackSpeed"
const val PE_PLAYBACK_PREF_FALLBACK_MIN_PLAYBACK_SPEED = "preferredFallbackMinPlaybackSpeed"
const val PE_PLAYBACK_PREF_MAX_PLAYBACK_RECOVERY_RETRY_COUNT = "preferredMaxPlaybackRecoveryRetryCount"
const val PE_PLAYBACK_PREF_BUFFER_TIMEOUT = "preferredBufferTimeoutMs"
const val PE_PLAYBACK_TUNNELING_MODE = "tunnelingMode"
const val PE_BLACKOUT_URL = "blackoutUrl"
const val PE_BLACKOUT_ACTION = "blackoutAction"

const val LIVE_STREAM_MONITOR_CONFIG = "liveStreamMonitorConfiguration"
const val MONITOR_TIME_INTERVAL = "monitoringTimeIntervalMs"
const val LIVE_EDGE_POSITION_THRESHOLD = "liveEdgePositionThreshold"
const val CURRENT_TIME_WINDOW_BUFFER_POSITION_THRESHOLD = "currentWindowBufferedPositionThreshold"

//INT Range
const val INT_RANGE_START = "start"
const val INT_RANGE_END_INCLUSIVE = "endInclusive"

/**
 * State update params
 */
const val PE_STATE_UPDATE_PARAM_BUFFERING_STATE = "bufferingState"
const val PE_STATE_UPDATE_PARAM_SEEKING_STATE = "seekingState"
const val PE_STATE_UPDATE_PARAM_PB_STATE = "playbackState"

/**
 * Progress update  params
 */
const val PE_PROGRESS_UPDATE_PARAM_CURRENT_POS = "currentPosition"
const val PE_PROGRESS_UPDATE_PARAM_DURATION = "duration"

/**
 * Error params
 */
const val PE_ERROR_PARAM_ERROR_INFO = "error"

/**
 * Stream timeline event params
 */
const val PE_STREAM_TIMELINE_EVENT = "streamTimelineEvent"
const val PE_STREAM_SUGGESTED_ACTION = "suggestedAction"
const val PE_STREAM_TIMELINE_METADATA = "streamTimelineMetadata"

/**
 * Track variant info params
 */
const val PE_TRACK_VARIANT_INFO_LANGUAGE_CODE = "languageCode"
const val PE_TRACK_VARIANT_INFO_HEIGHT = "height"
const val PE_TRACK_VARIANT_INFO_ID = "id"
const val PE_TRACK_VARIANT_INFO_MIME_TYPE = "mimeType"
const val PE_TRACK_VARIANT_INFO_WIDTH = "width"
const val PE_TRACK_VARIANT_INFO__TYPE = "type"
const val PE_TRACK_VARIANT_INFO_CODECS = "codecs"
const val PE_TRACK_VARIANT_INFO_SAMPLE_RATE = "sampleRate"
const val PE_TRACK_VARIANT_INFO_CHANNEL_COUNT = "channelCount"
const val PE_TRACK_VARIANT_INFO__DISPLAY_NAME = "displayName"
const val PE_TRACK_VARIANT_INFO_BIT_RATE = "bitRate"
const val PE_TRACK_VARIANT_INFO_ISO_LANGUAGE_CODE = "isoLanguageCode"

/**
 * One listener per player ID; it holds no player state of its own beyond the last emitted player
 * context.
 */
class PlayerListener: Player.Listener {

    /**
     * Last player context sent to JavaScript. It starts null, so the first non-null context seen
     * by onStateChange is always emitted.
     */
    private var  playerContext: PlayerContext? = null

    /**
     * Resolved on every access, so it turns null once the React context has been garbage collected
     * and later events are silently discarded.
     */
    private val reactContext: ReactContext?
        get() {
            return weakContext.get()
        }

    private val playerId: Int
    /**
     * The weak reference keeps this listener from holding the React context alive on its own.
     */
    private val weakContext: WeakReference<ReactContext>

    constructor(reactContext: ReactContext,playerId: Int): super() {
        this.playerId = playerId
        this.weakContext = WeakReference(reactContext)
    }

    /**
     * {@inheritDoc}
     */
    override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {


        Log.i("QpNxgPlayer", "playbackState: "+playbackState.name)
        // The state event is sent first, before any reporter or context work in this method.
        sendEvent(this.reactContext, PLAYER_EVENT_STATE_CHANGE, toPlaybackStateJS(playbackState, bufferingState, seekingState))

        var convivaReporter: QPNxgConvivaReporter?

        if(playbackState == PlaybackState.LOADED){
            // Metrics are recorded only when playback reaches LOADED, and only when a reporter is
            // registered under this player ID.
            if(QpNxgPlayerModule.convivaReporterList.get(playerId)!= null){
                convivaReporter = QpNxgPlayerModule.convivaReporterList.get(playerId) as QPNxgConvivaReporter?
                convivaReporter?.convivaRecordMetrics(playerId)
            }
        }

        // update player context if needed
        val currentPlayerContext = QpNxgPlayerModule.getPlayerContext(playerId)
        // Compares against the context last emitted, so repeated state changes within one context
        // send nothing. For example, contexts MAIN, MAIN, then a different one emit two
        // playerContext events. A change to null updates the cache but emits nothing, because the
        // let block is skipped.
        if (playerContext != currentPlayerContext) {
            playerContext = QpNxgPlayerModule.getPlayerContext(playerId)
            playerContext?.let { context ->
                val event = Arguments.createMap().apply {
                    // The payload key and the event name are the same string.
                    putString(PLAYER_EVENT_PLAYER_CONTEXT, context.name)
                }
                sendEvent(reactContext, PLAYER_EVENT_PLAYER_CONTEXT, event)
            }
        }

        // Unlike the LOADED-only metrics call above, the reporter is told about every state
        // change.
        QpNxgPlayerModule.convivaReporterList.get(playerId)?.let { reporter ->
            reporter.onStateChange(playbackState,bufferingState, playerId)
        }


    }

    /**
     * {@inheritDoc}
     */
    override fun onProgressUpdate(position: Long, duration: Long) {
        // The context name is lowercased, for example "FOO" becomes "foo". The MAIN context name is
        // used when no context is registered for this player.
        var eventPayload = toProgressUpdateJS(position,duration, (QpNxgPlayerModule.getPlayerContext(playerId)?.name ?: PlayerContext.MAIN.name).lowercase())
        sendEvent(this.reactContext, PLAYER_EVENT_PROGRESS_UPDATE, eventPayload)
    }

    /**
     * {@inheritDoc}
     */
    override fun onTrackAvailabilityChanged() {
        Log.v("QpNxgPlayer", "trackAvailabilityChanged")
        // Empty payload; the player ID added by sendEvent is its only field.
        sendEvent(this.reactContext, PLAYER_EVENT_TRACK_AVAILABILITY_CHANGED, Arguments.createMap())
    }

    /**
     * {@inheritDoc}
     */
    override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {
        Log.v("QpNxgPlayer", "variantInfo: "+variantInfo)
        sendEvent(this.reactContext, PLAYER_EVENT_TRACK_VARIANT_CHANGED, toTrackVariantInfoJS(variantInfo))
    }

    /**
     * {@inheritDoc}
     */
    override fun onError(error: Error) {
        Log.v("QpNxgPlayer", "error: "+error)
        // The error is converted by the same helper used for recovery-start events, so both
        // payloads share one shape.
        sendEvent(this.reactContext, PLAYER_EVENT_ERROR, toPlayerErrorJS(error))
    }

    /**
     * {@inheritDoc}
     */
    override fun onPlayerViewAvailable(playerView: FrameLayout) {
    }

    /**
     * {@inheritDoc}
     */
    override fun onEventReceived(
        streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, metadata: StreamTimelineMetadata?)
    {
        Log.i("QpNxgPlayer", "${streamTimelineEvent.toString()}")
        // Metadata may be null; it is passed to the converter as is.
        sendEvent(this.reactContext, PLAYER_EVENT_DID_RECEIVE_STREAMLINE_EVENT, toPlayerEventJS(streamTimelineEvent, suggestedAction, metadata))
    }

    /**
     * {@inheritDoc}
     */
    override fun onMediaPlaylistItemTransition(mediaPlaylistItemTransitionInfo: MediaPlaylistItemTransitionInfo) {
        Log.v("QpNxgPlayer", "media playlist item info "+mediaPlaylistItemTransitionInfo)
        // Only mediaPlaylistItem from the transition info is converted and sent.
        sendEvent(this.reactContext, PLAYER_EVENT_MEDIA_EVENT_TRANSITION, toMediaPlaylistItemInfoJS(mediaPlaylistItemTransitionInfo.mediaPlaylistItem))
    }

    /**
     * {@inheritDoc}
     */
    override fun onPlaybackRecoveryFlowStarted(recoveryContext: Error) {
        Log.v("QpNxgPlayer", "Player is trying to recover from $recoveryContext error")
        // The error that triggered recovery is the payload, sent under the recovery-start event
        // name rather than the error event.
        sendEvent(this.reactContext, PLAYER_EVENT_PLAYBACK_RECOVERY_FLOW_START, toPlayerErrorJS(recoveryContext))
    }

    /**
     * {@inheritDoc}
     */
    override fun onPlaybackRecoveryFlowEnded() {
        Log.v("QpNxgPlayer", "Player recovery flow has ended")
        // Empty payload; pairs with the recovery-start event above.
        sendEvent(this.reactContext, PLAYER_EVENT_PLAYBACK_RECOVERY_FLOW_ENDED, Arguments.createMap())
    }

    /**
     * {@inheritDoc}
     */
    override fun onRateChanged(rate: Float, previousRate: Float) {
        // Only the new rate is sent, widened from Float to Double because WritableMap has no float
        // setter; previousRate is not included.
        val eventPayload = Arguments.createMap().apply {
            putDouble("rate", rate.toDouble())
        }
        // The event name is a literal here rather than one of the constants at the top.
        sendEvent(this.reactContext, "playerRateDidChange", eventPayload)
        // Runs the interface's own implementation after the event has been emitted.
        super.onRateChanged(rate, previousRate)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPlayerQueueChanged() {
        Log.v("QpNxgPlayer", "queue was modified")
        sendEvent(this.reactContext, PLAYER_QUEUE_CHANGE, Arguments.createMap())
    }

    override fun onStreamEnded() {
        // The flag is always true; the event name alone signals that the stream ended.
        val stopPayload = Arguments.createMap().apply {
            putBoolean("playerDidFinishPlaying", true)
        }
        sendEvent(this.reactContext, PLAYER_EVENT_DID_FINISH_PLAYING, stopPayload)
    }

    /**
     * Callers pass the weak-reference getter, so a collected context means a null argument and a
     * silent return. Otherwise the player ID is stamped into the caller's map, and the map is
     * handed to React Native. A map should therefore be built fresh for each event, as every
     * method in this class does.
     */
    private fun sendEvent(
        reactContext: ReactContext?,
        eventName: String,
        pars: WritableMap)
    {
        if (reactContext == null) {
            return
        }

        Log.d("QpNxgPlayer", "sendEvent: >>"+eventName+"<<")
        // putInt replaces any playerID value a converter may already have written under this key.
        pars.putInt(PLAYER_EVENT_UPDATE_PLAYER_ID, playerId)
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, pars)
    }
}
