package com.ixletor.vstb7.cast.model

import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PlaybackMode
import com.squareup.moshi.JsonClass

/**
 * Platform asset definition for the cast message payload serialization
 *
 * @property mediaID The media id
 * @property consumptionType The consumption type
 * @property catalogType The catalog type
 * @property mediaType The media type
 * @property drmScheme The DRM scheme
 * @property playbackMode Optional playback mode
 * @property eventId Optional event id
 * @property startTime Optional start time
 * @property endTime Optional end time
 * @property initialPlaybackPositionMs Optional initial playback position in milliseconds, -1 when unset
 * @property urlParameters Additional Url Parameters
 */
@JsonClass(generateAdapter = true)
data class CastPlatformAsset(
    val mediaID: String,
    val consumptionType: ConsumptionType,
    val catalogType: String,
    val mediaType: MediaType,
    var drmScheme: DrmType,
    var playbackMode: PlaybackMode? = null,
    var eventId: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var initialPlaybackPositionMs: Long = -1,
    val urlParameters: Map<String, String>? = null
)
