package com.ixletor.vstb7.cast.internal

/**
 * Sets the audio volume on the receiver; a volume of 0 mutes the stream instead.
 */
internal val setAudioVolume: CastPlayerAdapter.(Float) -> Unit = { volume: Float ->
    (if (volume == 0f) remoteMediaClient?.setStreamMute(true) else { remoteMediaClient?.setStreamMute(false); remoteMediaClient?.setStreamVolume(volume.toDouble()) })?.setResultCallback(VolumeResultCallback(this))
    Unit
}
