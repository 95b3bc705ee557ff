package com.ixletor.vstb7.player.triton.model

/**
 * Where a Triton audio stream is played from and where its sideband metadata (cue points) is
 * read from, with the retry policy of the sideband metadata connection.
 */
data class TritonAudioStreamConnectionConfig(
    val contentURL: String,
    val sidebandMetadataURL: String?,
    val sidebandMetadataConnectionRetries: Int = 3,
    val sidebandMetadataConnectionRetryDelayFactorMs: Long = 1000
)
