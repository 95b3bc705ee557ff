/*
 * Forwards ad events from the player SDK to JavaScript for one player. Break start and end, ad
 * start and end, and ad errors are also reported to the QPNxgConvivaReporter registered for that
 * player id. Each callback converts its SDK object with the conversion helpers and emits it
 * through sendEvent, which stamps the player id onto the payload. The React context is held
 * weakly, so events raised after it has been collected are dropped silently.
 */
package com.ixletor.playback

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.QPNxgConvivaReporter
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.lang.ref.WeakReference

class AdPlayerListener(reactContext: ReactContext,private val playerId: Int) : AdEventListener {
    /**
     * A WeakReference keeps this listener from holding the React context alive; the reactContext
     * getter returns null once the context has been collected.
     */
    private val weakContext = WeakReference(reactContext)
    private val reactContext: ReactContext?
        get() = weakContext.get()

    /**
     * Mutates params by adding "playerID" after the log line, so the logged payload does not show
     * the id; callers must pass a fresh map each time.
     */
    private fun sendEvent(context: ReactContext?, event: String, params: WritableMap) {
        context ?: return
        Log.d("QpNxgPlayer", "sendEvent: >>$event<< params:::${params}")
        params.putInt("playerID", playerId)
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, params)
    }

    override fun onAdBreakEnd(info: AdBreakInfo?) {
        Log.v("QpNxgPlayer", "onAdBreakEnd: $info")
        sendEvent(reactContext, "playerAdDidEndAdBreak", toAdBreakInfoJS(info))
        // The reporter is looked up only for this playerId; when none is registered, the
        // JavaScript event is still sent but nothing is reported.
        if(QpNxgPlayerModule.convivaReporterList[playerId] != null) {
            val conviva = QpNxgPlayerModule.convivaReporterList[playerId] as QPNxgConvivaReporter?
            conviva?.reportAdBreakEnded()
        }
    }

    override fun onAdBreakStart(info: AdBreakInfo?) {
        Log.v("QpNxgPlayer", "onAdBreakStart: $info")
        val playerContext = QpNxgPlayerModule.getPlayerContext(playerId)
        // Only the break-start payload carries the player context, read from QpNxgPlayerModule at
        // the moment the break starts.
        sendEvent(reactContext, "playerAdDidStartAdBreak", toAdBreakInfoJS(info,playerContext.toString()))
        if(QpNxgPlayerModule.convivaReporterList[playerId] != null) {
            val conviva = QpNxgPlayerModule.convivaReporterList[playerId] as QPNxgConvivaReporter?
            conviva?.reportAdBreakStarted()
        }
    }

    override fun onAdCuePointsAvailable(cuePoints: LongArray) {
        Log.v("QpNxgPlayer", "onAdCuePointsAvailable: $cuePoints")
        sendEvent(reactContext, "playerAdDidProvide", toCuePointArrayJS(cuePoints))
    }

    override fun onAdEnd(adInfo: AdInfo) {
        Log.v("QpNxgPlayer", "onAdEnd: $adInfo")
        sendEvent(reactContext, "playerAdDidEnd", toAdInfoJS(adInfo))
        if(QpNxgPlayerModule.convivaReporterList[playerId] != null) {
            val conviva = QpNxgPlayerModule.convivaReporterList[playerId] as QPNxgConvivaReporter?
            conviva?.recordAdEnded()
        }
    }

    override fun onAdError(error: Error) {
        Log.v("QpNxgPlayer", "onAdError: $error")
        sendEvent(reactContext, "playerAdDidFail", toPlayerErrorJS(error))
        if(QpNxgPlayerModule.convivaReporterList[playerId] != null) {
            val conviva = QpNxgPlayerModule.convivaReporterList[playerId] as QPNxgConvivaReporter?
            conviva?.recordAdError(error.errorMessage)
        }
    }

    override fun onAdPlaybackProgress(adProgresInfo: AdProgressInfo) {
        Log.v("QpNxgPlayer", "onAdPlaybackProgress: $adProgresInfo")
        sendEvent(reactContext, "playerAdDidChangeProgress", toAdProgressInfoJS(adProgresInfo))
    }

    override fun onAdStart(adInfo: AdInfo) {
        Log.v("QpNxgPlayer", "adInfo: $adInfo")
        sendEvent(reactContext, "playerAdDidStart", toAdInfoJS(adInfo))
        if(QpNxgPlayerModule.convivaReporterList[playerId] != null) {
            val conviva = QpNxgPlayerModule.convivaReporterList[playerId] as QPNxgConvivaReporter?
            var player = QpNxgPlayerModule.playerFor(playerId)
            // Bitrate comes from the currently active video track and is null when the player or
            // the track is unavailable; it is passed on unchanged with the ad info.
            val videoTrack = player?.activeTrackVariant(TrackVariantInfo.Type.VIDEO)
            val bitrate = videoTrack?.bitRate
            conviva?.reportAdStarted(bitrate, adInfo)
        }
    }

    override fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {
        Log.v("QpNxgPlayer", "onAdTrackingEvent: $adTrackingEvent")
        // Only the tracking event's type string is sent, under "event"; the map is built inline
        // rather than through a conversion helper.
        val params: WritableMap = Arguments.createMap()
        params.putString("event", adTrackingEvent.eventType)
        sendEvent(reactContext, "playerAdDidTrack", params)
    }
}
