package com.ixletor.vstb7.platform.model

import com.ixletor.vstb7.player.event.BlackoutAction
import com.ixletor.vstb7.player.promo.Promo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content authorization's answer: where and how to play a content (stream and licence URLs,
 * licence tokens, DRM), with its heartbeat, blackout, live program, slate, ad and thumbnail data.
 * JSON names are those of [ContentAuthorizationTokenJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContentAuthorizationToken internal constructor(
    @Json(name = "contentId") val contentID: String,
    @Json(name = "contentUrl") val contentURL: String,
    @Json(name = "licenseUrl") val licenseURL: String = "",
    @Json(name = "licenseToken") val licenseTokens: List<LicenseToken>?,
    @Json(name = "mediaFormat") val mediaType: MediaType,
    @Json(name = "drm") val drmType: DrmType = DrmType.NONE,
    val licenseProvider: LicenseProvider?,
    @Json(name = "rentalExpiryTime") val rentalExpiryTimeMs: Long?,
    val heartbeatFlag: Boolean?,
    val heartbeatToken: String?,
    @Json(name = "heartbeatFreq") val heartbeatFrequencyMs: Long?,
    val blackoutUrl: String?,
    val blackoutAction: BlackoutAction?,
    val ssaiEnabled: Boolean?,
    val assetKey: String?,
    @Json(name = "cmsID") val contentSourceId: String?,
    val liveStartTime: String?,
    val liveEndTime: String?,
    @Json(name = "pgmId") val programId: String?,
    @Json(name = "pgmStartTime") val programStartTime: String?,
    @Json(name = "pgmEndTime") val programEndTime: String?,
    @Json(name = "pgmBlackout") val programBlackout: Boolean = false,
    val livePlaybackMode: PlaybackMode?,
    val liveEventType: String?,
    val preSlateStartTime: String?,
    val preSlateEndTime: String?,
    val preSlateContentUrl: String?,
    val postSlateStartTime: String?,
    val postSlateEndTime: String?,
    val postSlateContentUrl: String?,
    val licenseRefreshToken: String?,
    @Json(name = "keyframe") val keyframeMetadata: KeyframeMetadata? = null,
    @Json(name = "streamId") val streamID: String?,
    internal val bumperSegment: List<Promo>? = null,
    val adType: AdInsertionType?,
    val csaiAdCuePointVmap: String?,
    val csaiAdCuePointVast: List<AdMetadata>?,
    val live360Enabled: Boolean?,
    val live360StartTime: String?,
    val live360EndTime: String?,
    val live360ContentId: String?,
    val custom: Map<String, Any?>?
)
