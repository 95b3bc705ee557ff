/*
 * Forwards network and stream information changes from the player to JavaScript, tagged with the
 * player id and sent only while the React context still exists.
 */
package com.ixletor.playback

import android.util.Log
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.info.playback.NetworkInformation
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.model.PlaybackState
import java.lang.ref.WeakReference

class PlayerAuxiliaryListener(reactContext: ReactContext, private val playerId: Int) : Player.AuxiliaryListener {
    private val weakContext = WeakReference(reactContext)
    private val reactContext: ReactContext?
        get() = weakContext.get()

    private fun sendEvent(context: ReactContext?, event: String, params: WritableMap) {
        context ?: return
        Log.d("QpNxgPlayer", "sendEvent: >>$event<<")
        params.putInt("playerID", playerId)
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, params)
    }

    override fun onNetworkInfoChanged(networkInfo: NetworkInformation) {
        Log.v("QpNxgPlayer", "networkInfo: $networkInfo")
        sendEvent(reactContext, "networkInfoChanged", toNetworkInfoInfoJS(networkInfo))
    }

    override fun onStreamInfoChanged(streamInfo: StreamInformation) {
        // The player is looked up by id on each call; if it is not found, isLive is null and the
        // update is dropped.
        val player = QpNxgPlayerModule.playerFor(playerId)
        val state = player?.playbackState
        val isLive = player?.isLive

        // Stream info is emitted only while playback is started or paused and liveness is known,
        // so updates in any other state never reach JavaScript.
        if ((state === PlaybackState.STARTED || state === PlaybackState.PAUSED) && isLive != null) {
            sendEvent(reactContext, "streamInfoChanged", toStreamInfoInfoJS(streamInfo, isLive))
        }
    }
}
