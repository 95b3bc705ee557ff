/*
 * Exposes one promise-based method to React Native. It asks TritonPlayerFactory to prepare the
 * audio player service, then resolves the promise.
 */
package com.ixletor

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ixletor.vstb7.player.triton.TritonPlayerFactory

class QPNxgAudioServiceModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val MODULE_NAME = "QPNxgAudioService"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun startAudioService(promise: Promise) {
        TritonPlayerFactory.prepareAudioPlayerService()
        // Resolves with no value once the prepare call has returned, without checking any further
        // state.
        promise.resolve(null)
    }
}
