/*
 * Forwards callbacks from a vstb7 Player to JavaScript as React Native device events, turning
 * errors, track changes, playback states and progress into payloads through the playback
 * conversion helpers. The React context is held only weakly, so each callback reads it afresh, and
 * sendEvent drops the event once the context has been collected. Callbacks for the player view,
 * timeline events and stream end send nothing.
 */
package com.ixletor.cast

import android.util.Log
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.playback.toPlaybackStateJS
import com.ixletor.playback.toPlayerErrorJS
import com.ixletor.playback.toProgressUpdateJS
import com.ixletor.playback.toTrackVariantInfoJS
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.lang.ref.WeakReference

class CastPlayerListener(reactContext: ReactContext) : Player.Listener {

    /**
     * Weak so that the listener does not keep the React context alive; the reactContext getter
     * re-reads it on each access and yields null once it is collected.
     */
    private val weakContext: WeakReference<ReactContext>
    private val reactContext get() = weakContext.get()

    init {
        this.weakContext = WeakReference(reactContext)
    }

    override fun onPlayerViewAvailable(playerView: FrameLayout) {
    }

    override fun onError(error: Error) {
        Log.v(TAG, "castError: $error")
        sendEvent(reactContext, "castError", toPlayerErrorJS(error))
    }

    override fun onEventReceived(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?
    ) {
        /* We won't use the stream timeline events */
    }

    override fun onTrackAvailabilityChanged() {
        Log.v(TAG, "castTrackAvailabilityChanged")
        sendEvent(reactContext, "castTrackAvailabilityChanged", Arguments.createMap())
    }

    override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {
        Log.v(TAG, "castVariantInfo: $variantInfo")
        sendEvent(
            reactContext,
            "castTrackVariantChanged",
            toTrackVariantInfoJS(variantInfo)
        )
    }

    /**
     * All three states go into one converter call, so JS receives them together in a single
     * castStateChange event.
     */
    override fun onStateChange(
        playbackState: PlaybackState,
        bufferingState: BufferingState,
        seekingState: SeekingState
    ) {
        sendEvent(
            reactContext,
            "castStateChange",
            toPlaybackStateJS(playbackState, bufferingState, seekingState)
        )
    }

    override fun onProgressUpdate(position: Long, duration: Long) {
        // Unlike the other forwarded callbacks, progress is not logged.
        sendEvent(reactContext, "castProgressUpdate", toProgressUpdateJS(position, duration))
    }

    override fun onStreamEnded() {
    }

    private fun sendEvent(context: ReactContext?, eventName: String, eventPayload: WritableMap) {
        // A collected context leaves no JS side to notify, so the event is dropped without error.
        if (context == null) return

        Log.d(TAG, "sendEvent: >>$eventName<<")

        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, eventPayload)
    }

    companion object {
        /**
         * Same tag text as CastStateListener's logger, so both listeners log under one tag.
         */
        private const val TAG = "QPNxgCastAuthorizer"
    }
}
