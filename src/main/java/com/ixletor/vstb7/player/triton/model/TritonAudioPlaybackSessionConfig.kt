package com.ixletor.vstb7.player.triton.model

import android.media.MediaMetadata
import com.ixletor.vstb7.player.ima.model.csai.CSAIAdsRequest
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties

/**
 * How a Triton audio stream is played: playback properties, media description, the optional
 * ads request and download.
 */
data class TritonAudioPlaybackSessionConfig(
    val playbackProperties: PlaybackProperties,
    val mediaType: MediaType,
    val mediaMetadata: MediaMetadata? = null,
    val adRequest: CSAIAdsRequest? = null,
    val downloadID: String? = null,
    val repeatPlaybackOnStreamEnd: Boolean = false,
    val customMetadata: String? = null,
    val mediaId: String? = null
)
