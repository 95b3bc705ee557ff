package com.ixletor.vstb7.player.ima.internal.sdk

private const val PLAYER_TYPE = "ExoPlayer"
private const val PLAYER_VERSION = "2.19.1"
/**
 * Stream load timeout of 7000 ms, which is 7 seconds.
 */
private const val STREAM_LOAD_TIMEOUT_MS = 7000L
private const val MAX_AUDIO_VOLUME = 100
