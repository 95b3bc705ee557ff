package com.ixletor.playback

import com.ixletor.toErrorJS

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.player.ad.brightcove.BrightcoveAdsPlayerBuilder
import com.ixletor.vstb7.player.ad.brightcove.BrightcovePlayer

/**
 * Builds the Brightcove ads player and configures it for the given request code.
 */
internal suspend fun createPlayerCoroutine2(builder: BrightcoveAdsPlayerBuilder, module: QpNxgPlayerModule,
                                            promise: Promise, requestCode: Int, options: ReadableMap?,
                                            capabilities: ReadableMap, streamId: String) {

    val context: Context = module.reactContext.applicationContext

    when (val result = builder.buildAsync(context)) {
        is Result.Failure -> promise.reject("-1", toErrorJS(result.value))
        is Result.Success -> result.value?.let { player ->

            /* Register the ad listener and cache it so it can be removed
            * when releasing this individual player.
            */
            val listener = AdPlayerListener(module.reactContext, requestCode)
            // Cached before registering so the release path for this player can find its listener
            // by requestCode.
            module.adPlayerListenerList.put(requestCode, listener)
            player.registerAdListener(listener)

            // set the start time if present in options
            options?.let {
                if (it.hasKey("initialStartTimeMillis")) {
                    // The bridge hands numbers over as doubles; toLong drops the fraction, so
                    // 1500.9 becomes 1500 ms.
                    val startTimeMLS = it.getDouble("initialStartTimeMillis").toLong()
                    player.playbackProperties.setInitialStartTimeMs(startTimeMLS)
                }
            }

            // override the default capabilities
            module.configureAdditionalCapabilities(player, capabilities, requestCode, streamId)

            // return the player unique requestCode
            promise.resolve(requestCode)

        }
    }
}
