package com.ixletor.vstb7.player.internal.exo.ima.custom.ssai

import com.google.ads.interactivemedia.v3.api.StreamManager

/**
 * Told when the stream manager of a server-side ad inserted stream is created, released, or
 * could not be created.
 */
interface StreamManagerLifecycleNotifier {
    fun onStreamManagerCreated(streamManager: StreamManager)
    fun onStreamManagerReleased()
    fun onStreamManagerInitError(exception: StreamManagerInitException)
}
