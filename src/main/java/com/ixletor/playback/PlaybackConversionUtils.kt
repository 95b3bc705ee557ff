/*
 * Converts data in both directions between React Native bridge maps and the native playback SDK.
 * Incoming ReadableMap configs become PlayerBuilder settings, playback and notification
 * properties, media metadata, playlist items and companion managers; player state, stream
 * statistics and timeline events go back out as WritableMaps. Configuration flows from
 * playerBuilderFrom into updatePlayerBuilderFrom, which calls the smaller parsers in turn, and
 * composedPlayerFor then wraps the built Player with bookmark, heartbeat or stream-concurrency
 * managers. The functions hold no state of their own; the only shared state is the heartbeat
 * manager map the caller passes in, and events reach JS through sendEvent.
 */
@file:JvmName("PlaybackConversionUtils")

package com.ixletor.playback

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.util.Base64
import android.util.Log

import androidx.collection.ArrayMap

import app.view.tags.TaggedViewRegistry

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.UIManagerModule
import com.ixletor.nextEpisodeDetailsFromMap
import com.ixletor.platformClientFrom
import com.ixletor.toErrorJS
import com.ixletor.playback.model.KeyFrameMetaData
import com.ixletor.util.ArrayUtil
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.BookmarksFactory
import com.ixletor.vstb7.bookmarks.BookmarksManager
import com.ixletor.vstb7.bookmarks.BookmarksService
import com.ixletor.vstb7.bookmarks.internal.model.SortByType
import com.ixletor.vstb7.bookmarks.internal.model.SortOrderType
import com.ixletor.vstb7.bookmarks.model.BookmarksCount
import com.ixletor.vstb7.bookmarks.model.BookmarksPutRecord
import com.ixletor.vstb7.bookmarks.model.BookmarksRecord
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.HeartbeatFactory
import com.ixletor.vstb7.heartbeat.HeartbeatManager
import com.ixletor.vstb7.heartbeat.internal.live.model.ProgramInfo
import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.composablePlayerWith
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.BlackoutAction
import com.ixletor.vstb7.player.event.BlackoutMetadata
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.info.playback.BufferedRange
import com.ixletor.vstb7.player.info.playback.DecoderInfo
import com.ixletor.vstb7.player.info.playback.NetworkInformation
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.info.playback.VideoResolution
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.LiveStreamMonitorConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.preview.ThumbnailPreviewConfig
import com.ixletor.vstb7.player.promo.Promo
import com.ixletor.vstb7.player.triton.model.AdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.SweeperCuePointMetadata
import com.ixletor.vstb7.player.triton.model.TrackCuePointMetadata
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyFactory
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyManager


import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * Field names of the ad, sweeper and track cue-point maps exchanged with JS. They are private, so
 * only the converters in this file read or write them, and JS must use the same literal strings.
 */
private const val PE_AD_EVENT_DURATION_MS = "adDurationMs"
private const val PE_AD_EVENT_TITLE = "adTitle"
private const val PE_AD_EVENT_ID = "adID"
private const val PE_SWEEPER_DURATION_MS = "sweeperDurationMs"
private const val PE_SWEEPER_TYPE = "sweeperType"
private const val PE_SWEEPER_TITLE = "sweeperTitle"
private const val PE_SWEEPER_ID = "sweeperID"
private const val PE_TRACK_DISPLAY_DURATION_MS = "trackDisplayDurationMs"
private const val PE_TRACK_COVER_URL = "trackCoverURL"
private const val PE_TRACK_ARTIST_NAME = "trackArtistName"
private const val PE_TRACK_DISPLAY_TITLE = "trackDisplayTitle"
private const val PE_TRACK_ID = "trackID"
private const val PE_TRACK_ALBUM_PUBLISHER = "trackAlbumPublisher"
private const val PE_TRACK_ALBUM_NAME = "trackAlbumName"
private const val PE_TRACK_ALBUM_YEAR = "trackAlbumYear"
/**
 * Key under which toCuePointJS sends a single cue point position.
 */
private const val IMA_CUE_POINT = "cuePoint"
private const val PE_AD_EVENT_AD_TYPE = "adType"
private const val PE_AD_EVENT_VAST_INLINE = "vastInline"
private const val PE_AD_EVENT_VAST_REMOTE = "vastRemote"


/**
 * Public key names of maps sent to JS. The JS side reads these exact literals, so changing a value
 * changes the bridge contract for every consumer of that map.
 */
const val STREAM_INFO_AUDIO_DECODER_INFO = "audioDecoderInfo"
const val STREAM_INFO_BUFFERED_RANGE = "bufferedRange"
const val STREAM_INFO_DECODED_FRAME_RATE = "decodedFrameRate"
const val STREAM_INFO_DISPLAYED_FRAME_RATE = "displayedFrameRate"
const val STREAM_INFO_DROPPED_DECODED_FRAME_COUNT = "droppedDecodedFrameCount"
const val STREAM_INFO_DROPPED_DISPLAYABLE_FRAME_COUNT = "droppedDisplayableFrameCount"
const val STREAM_INFO_DROPPED_TO_KEY_FRAME_COUNT = "droppedToKeyframeCount"
const val STREAM_INFO_NUMBER_OF_STALLS = "numberOfStalls"
const val STREAM_INFO_PROGRAM_WATCHED_DURATION_MS = "programWatchedDurationMs"
const val STREAM_INFO_STALL_RATE = "stallRate"
const val STREAM_INFO_STALL_WAIT_RATIO = "stallWaitRatio"
const val STREAM_INFO_START_UP_TIME = "startupTime"
const val STREAM_INFO_TIME_WEIGHTED_INDICATED_BITRATE = "timeWeightedIBR"
const val STREAM_INFO_TOTAL_PAUSED_TIME_MS = "totalPausedTimeMs"
const val STREAM_INFO_TOTAL_PLAY_TIME_MS = "totalPlayTimeMs"
const val STREAM_INFO_TOTAL_STALL_TIME_MS = "totalStallTime"
const val STREAM_INFO_VIDEO_DECODER_INFO = "videoDecoderInfo"
const val STREAM_INFO_VIDEO_FRAME_PROCESSING_OFFSET_AVERAGE = "videoFrameProcessingOffsetAverage"
const val STREAM_INFO_VIDEO_RESOLUTION = "videoResolution"
const val DECODER_INFO_CODEC_NAME = "codecName"
const val DECODER_INFO_CODEC_TYPE = "codecType"
const val VIDEO_RESOLUTION_HEIGHT = "height"
const val VIDEO_RESOLUTION_WIDTH = "width"
const val CONTENT_URL = "contentURL"
const val CONTENT_TITLE = "title"
const val CONTENT_SUBTITLE = "subtitle"
const val CONTENT_URI = "iconUri"
const val CONTENT_BITMAP = "iconBitmap"
const val PENDING_INTENT = "pendingIntent"
/**
 * Network information keys filled by toNetworkInfoInfoJS, one per NetworkInformation field.
 */
const val NET_INFO_OBSERVED_BANDWIDTH_ESTIMATE = "bandwidthEstimate"
const val NET_INFO_BYTES_LOADED = "bytesLoaded"
const val NET_INFO_DATA_SPEC = "dataSpec"
const val NET_INFO_DATA_TYPE = "dataType"
const val NET_INFO_ELAPSED_REAL_TIME_MS = "elapsedRealtimeMs"
const val NET_INFO_FORMAT_BITRATE = "formatBitrate"
const val NET_INFO_FORMAT_ID = "formatId"
const val NET_INFO_FORMAT_AVERAGE_BITRATE = "formatAverageBitrate"
const val NET_INFO_FORMAT_INFORMATION = "formatInformation"
const val NET_INFO_PEAK_BITRATE = "formatPeakBitrate"
const val NET_INFO_LOAD_DURATION_MS = "loadDurationMs"
const val NET_INFO_MEDIA_START_TIME_MS = "mediaStartTimeMs"
const val NET_INFO_TRACK_TYPE = "trackType"
const val NET_INFO_OBSERVED_BANDWIDTH = "observedBandwidth"
const val BUFFER_INFO_DURATION = "duration"
const val BUFFER_INFO_START_TIME = "startTime"
const val MEDIA_ID = "mediaId"
const val PLAYBACK_RATE = "rate"
/**
 * Matches the key toMediaMetadata builds from a JS key DURATION, which is the one metadata key
 * stored as a long instead of a string.
 */
const val MEDIA_METADATA_DURATION = "android.media.metadata.DURATION"
const val SHOW_STOP_ACTION_FOR_LIVE = "showStopActionForLive"
const val SHOW_REWIND_ACTION_IN_COMPACT_VIEW = "showRewindActionInCompactView"
const val SHOW_PLAY_PAUSE_ACTIONS_LIVE = "showPlayPauseActionsLive"
const val SHOW_PLAY_PAUSE_ACTIONS = "showPlayPauseActions"
const val SHOW_FAST_FORWARD_ACTION_IN_COMPACT_VIEW = "showFastForwardActionInCompactView"
const val SHOW_STOP_ACTION = "showStopAction"
const val SHOW_REWIND_ACTION = "showRewindAction"
const val SHOW_FAST_FORWARD_ACTION = "showFastForwardAction"
const val SHOW_PREVIOUS_ACTION = "showPreviousAction"
const val SHOW_NEXT_ACTION = "showNextAction"
const val PLAYER_NOTIFICATION_CHANNEL_ID = "playerNotificationChannelId"
const val PLAYER_NOTIFICATION_ID = "playerNotificationId"
/**
 * Same literal as PLAYER_HEARTBEAT_TOKEN; each is read from a different nested map,
 * streamConcurrencyConfig here and heartbeatConfig there.
 */
const val PLAYER_STREAM_CONCURRENCY_KEY_HEARTBEAT_TOKEN = "heartbeatToken"
const val PLAYER_STREAM_CONCURRENCY_KEY_PLATFORM_CLIENT = "platformClient"
const val PLAYER_STREAM_CONCURRENCY_KEY_ENDPOINT = "streamConcurrencyServiceEndpoint"
const val PLAYER_STREAM_CONCURRENCY_KEY_SYNC_INTERVAL_MS = "streamConcurrencySyncIntervalMs"
const val ADDITIONAL_SECURITY_CHECKS = "additionalSecurityChecksAndroid"
const val AD_OVERLAY_UI_SCOPES_ID = "id"
const val AD_OVERLAY_UI_SCOPES_OBSTRUCTION_ID = "obstructionID"
const val AD_OVERLAY_UI_SCOPES_OBSTRUCTION_TYPE = "type"
const val AD_OVERLAY_UI_SCOPES_PURPOSE = "purpose"
const val ALLOW_PLAYBACK_ON_INSECURE_DEVICE = "allowPlaybackOnInsecureDevice"
const val AUDIO_PLAYER_PROPERTIES = "audioPlayerProperties"
const val CLOSED_CAPTION = "CLOSED CAPTION"
const val CONTENT_ID = "id"
const val DECODER_CONFIGURATION = "decoderConfiguration"
const val ENABLE_DECODER_FALLBACK = "enableDecoderFallback"
const val HANDLE_AUDIO_FOCUS = "handleAudioFocus"
const val HEARTBEAT_MAX_ALLOWED_FAILURES = "heartbeatMaxAllowedFailures"
const val HIGH_END = "HIGH_END"
const val IMA_FALLBACK_MODE = "imaFallbackMode"
const val KEY_FRAME_COLUMNS = "columns"
const val KEY_FRAME_FREQUENCY = "frequency"
const val KEY_FRAME_HEIGHT = "height"
const val KEY_FRAME_NAME = "name"
const val KEY_FRAME_ROWS = "rows"
const val KEY_FRAME_WIDTH = "width"
const val LOW_END = "LOW_END"
const val MID_RANGE = "MID_RANGE"
/**
 * PLAYER_ARG_ keys name fields of the player config map that JS hands to playerBuilderFrom and
 * composedPlayerFor. Several, such as mediaType, adTagUrl, downloadID and mediaMetadata, are also
 * reused as field names of playlist item maps.
 */
const val PLAYER_ARG_AD_TAG_PARAMETERS = "adTagParameters"
const val PLAYER_ARG_AD_TYPE = "adType"
const val PLAYER_ARG_AD_URL = "adTagUrl"
const val PLAYER_ARG_ASSET_KEY = "assetKey"
const val PLAYER_ARG_BOOKMARK_CONFIG = "bookmarkConfig"
const val PLAYER_ARG_CONTENT_SOURCE_ID = "contentSourceID"
const val PLAYER_ARG_CONTINUOUS_PLAYBACK = "continuousPlayback"
const val PLAYER_ARG_CUSTOM_METADATA = "customMetadata"
const val PLAYER_ARG_DELIVERY_TYPE = "deliveryType"
const val PLAYER_ARG_DOWNLOAD_ID = "downloadID"
const val PLAYER_ARG_DRM_LICENSE_REFRESH_TOKEN = "drmLicenseRefreshToken"
const val PLAYER_ARG_DRM_LICENSE_URL = "drmLicenseURL"
const val PLAYER_ARG_DRM_TYPE = "drmType"
const val PLAYER_ARG_ENABLE_HEARTBEAT = "enableHeartbeatService"
const val PLAYER_ARG_FRIENDLY_OBSTRUCTIONS = "friendlyObstructions"
const val PLAYER_ARG_HEARTBEAT_CONFIG = "heartbeatConfig"
const val PLAYER_ARG_ICONS_SUPPORTED = "iconsSupported"
const val PLAYER_ARG_IS_TRITON_AUDIO_STREAM = "isTritonAudioStream"
const val PLAYER_ARG_LANGUAGE_TAG = "languageTag"
const val PLAYER_ARG_LOAD_MEDIA_TIME_OUT = "loadMediaTimeout"
const val PLAYER_ARG_MEDIA_ID = "contentID"
const val PLAYER_ARG_MEDIA_METADATA = "mediaMetadata"
const val PLAYER_ARG_MEDIA_NAME = "mediaName"
const val PLAYER_ARG_MEDIA_TYPE = "mediaType"
const val PLAYER_ARG_MEDIA_URL = "mediaURL"
const val PLAYER_ARG_NETWORK_STACK = "networkStack"
const val PLAYER_ARG_NONCE_LENGTH_LIMIT = "nonceLengthLimit"
const val PLAYER_ARG_OMID_PARTNER_NAME = "omidPartnerName"
const val PLAYER_ARG_OMID_PARTNER_VERSION = "omidPartnerVersion"
const val PLAYER_ARG_OMID_VERSION = "omidVersion"
const val PLAYER_ARG_PAL_CONFIGURATION = "palConfiguration"
const val PLAYER_ARG_PLAYER_TYPE = "playerType"
const val PLAYER_ARG_PLAYER_VERSION = "playerVersion"
const val PLAYER_ARG_PLAY_BACK_PROPERTIES = "playbackProperties"
const val PLAYER_ARG_PPID = "ppid"
const val PLAYER_ARG_PROMO_METADATA = "promos"
const val PLAYER_ARG_SBM_CONNECTION_RETRIES = "sidebandMetadataConnectionRetries"
const val PLAYER_ARG_SBM_URL = "sbmUrl"
const val PLAYER_ARG_SRC_RETRY_DELAY_FACTOR = "sidebandMetadataConnectionRetryDelayFactorMs"
const val PLAYER_ARG_SSAI_ENABLED_KEY = "isSSAIEnabled"
const val PLAYER_ARG_STREAM_CONCURRENCY_CONFIG = "streamConcurrencyConfig"
const val PLAYER_ARG_VIDEO_HEIGHT = "videoHeight"
const val PLAYER_ARG_VIDEO_ID = "videoID"
const val PLAYER_ARG_VIDEO_WIDTH = "videoWidth"
const val PLAYER_ARG_VMAP_URL = "vmapURL"
const val PLAYER_ARG_WILL_AD_AUTO_PLAY = "willAdAutoPlay"
const val PLAYER_ARG_WILL_AD_PLAY_MUTED = "willAdPlayMuted"
/**
 * Keys read from the nested bookmarkConfig map by both composedPlayerFor and bookmarkForRpc.
 */
const val PLAYER_BOOKMARK_KEY_ASSET_ID = "bookmarkAssetID"
const val PLAYER_BOOKMARK_KEY_DELETE_THRESHOLD = "bookmarkDeleteThreshold"
const val PLAYER_BOOKMARK_KEY_ENDPOINT = "bookmarkServiceEndpoint"
const val PLAYER_BOOKMARK_KEY_EPISODE_ID = "episodeId"
const val PLAYER_BOOKMARK_KEY_EPISODE_NUMBER = "episodeNumber"
const val PLAYER_BOOKMARK_KEY_MODE = "mode"
const val PLAYER_BOOKMARK_KEY_MUSIC_ID = "musicId"
const val PLAYER_BOOKMARK_KEY_SEASON_ID = "seasonId"
const val PLAYER_BOOKMARK_KEY_SEASON_NUMBER = "seasonNumber"
const val PLAYER_BOOKMARK_KEY_SYNC_INTERVAL_MS = "bookmarkSyncIntervalMs"
const val PLAYER_CATALOG_TYPE = "catalogType"
const val PLAYER_CONTENT_ID = "contentId"
const val PLAYER_EVENT_BANNER_VIEW_DID_CLICK = "bannerViewDidClick"
const val PLAYER_EVENT_BANNER_VIEW_DID_PRESENT_AD = "bannerViewDidPresentAd"
const val PLAYER_EVENT_BANNER_VIEW_FAILED = "bannerViewFailed"
const val PLAYER_EVENT_RATE_CHANGE = "playerRateDidChange"
const val PLAYER_HEARTBEAT_HEADERS = "heartbeatHeaders"
/**
 * Keys read from the nested heartbeatConfig map. The program id, start, end and blackout keys are
 * also reused as output field names in toProgramInfoJS.
 */
const val PLAYER_HEARTBEAT_KEY_ENDPOINT = "heartbeatServiceEndpoint"
const val PLAYER_HEARTBEAT_KEY_IS_PROGRAM_BLACKOUT = "isPgmBlackout"
const val PLAYER_HEARTBEAT_KEY_LIVE_360_END_TIME = "live360EndTime"
const val PLAYER_HEARTBEAT_KEY_LIVE_360_START_TIME = "live360StartTime"
const val PLAYER_HEARTBEAT_KEY_PLATFORM_CLIENT = "platformClient"
const val PLAYER_HEARTBEAT_KEY_PROGRAM_END_TIME = "pgmEndTime"
const val PLAYER_HEARTBEAT_KEY_PROGRAM_ID = "pgmId"
const val PLAYER_HEARTBEAT_KEY_PROGRAM_START_TIME = "pgmStartTime"
const val PLAYER_HEARTBEAT_KEY_SYNC_INTERVAL_MS = "heartbeatSyncIntervalMs"
const val PLAYER_HEARTBEAT_MULTISTREAM_MODE = "multiStreamMode"
const val PLAYER_HEARTBEAT_TOKEN = "heartbeatToken"
const val PLAYER_ID = "playerID"
const val PLAYER_KEY_FRAME = "keyframe"
const val PLAYER_LIVE_END_TIME = "liveEndTime"
const val PLAYER_LIVE_START_TIME = "liveStartTime"
/**
 * Same prefix that toMediaMetadata writes as a literal when turning JS keys into platform metadata
 * keys.
 */
const val PLAYER_MEDIA_METADATA_PREFIX = "android.media.metadata."
const val PLAYER_PRIMARY_CONTENT_ID = "primaryContentId"
const val PLAYER_TRACK_VIEWERS_COUNT = "trackViewersCount"
const val PREFERRED_DRM_LICENSE_RETRY_COUNT = "preferredDrmLicenseRetryCount"
const val RECORD_BOOKMARK = "recordBookmark"
const val RELEASE_DECODER_BACKGROUND = "releaseDecoderOnBackground"
const val REMOTE_STOP_LIVE_PLAYBACK_ON_PAUSE = "remoteStopLivePlaybackOnPause"
const val REPEAT_PLAYBACK_ON_STREAM_END = "repeatPlaybackOnStreamEnd"
const val RESERVE_STREAM_ON_PLAYER_LOAD = "reserveStreamOnPlayerLoad"
const val SECURITY_CONFIG = "securityConfig"
const val SET_IMA_AD_UI_ELEMENT_OPTION = "imaAdUiOption"
const val SHOULD_CLEANUP_PREVIOUS_PLAYERS = "shouldCleanupPreviousPlayers"
const val SHOW_POST_EVENT_SLATE_TIME_MS = "showPostEventSlateTimeMs"
const val STOP_PLAYER_ON_STREAM_TIMELINE_EVENT = "stopPlayerOnStreamTimelineEvent"
const val STREAM_CONCURRENCY_MAX_ALLOWED_FAILURES = "streamConcurrencyMaxAllowedFailures"
const val TEXT_TRACK = "TEXT"


/**
 *          CONVERTERS
 */

fun toNetworkStackJS(playerConfigJS: ReadableMap): NetworkStack =
    playerConfigJS.getString(PLAYER_ARG_NETWORK_STACK)?.let { networkStackValue ->
        return when (networkStackValue.lowercase()) {
            "built_in" -> NetworkStack.BUILT_IN
            "cronet_gps" -> NetworkStack.CRONET_GPS
            "ok_http" -> NetworkStack.OK_HTTP
            else -> NetworkStack.BUILT_IN
        }
    } ?: NetworkStack.BUILT_IN

/**
 * Builds a new PlayerBuilder from the JS player config. mediaURL and mediaType are required, and
 * requireNotNull throws IllegalArgumentException when either is missing. mediaType must spell a
 * MediaType constant exactly because MediaType.valueOf is used, unlike the case-insensitive
 * toPlayerMediaType. All remaining options are applied to the same builder by
 * updatePlayerBuilderFrom.
 */
fun playerBuilderFrom(playerConfigJS: ReadableMap): PlayerBuilder {
    playerConfigJS.run {
        val mediaURL = requireNotNull(getString(PLAYER_ARG_MEDIA_URL))
        val mediaType = requireNotNull(getString(PLAYER_ARG_MEDIA_TYPE))
        val drmLicenseURL = getString(PLAYER_ARG_DRM_LICENSE_URL)
        val drmType = getString(PLAYER_ARG_DRM_TYPE)
        val playerBuilder =
            PlayerBuilder().apply {
                mediaURL(mediaURL)
                mediaType(MediaType.valueOf(mediaType))
                // An absent DRM license URL is passed as an empty string. A missing drmType
                // selects DRMScheme.NONE, while a present one must match a DRMScheme constant name
                // exactly or valueOf throws.
                drmLicenseURL(drmLicenseURL.orEmpty())
                drmScheme(if (drmType != null) DRMScheme.valueOf(drmType) else DRMScheme.NONE)
            }
        return updatePlayerBuilderFrom(playerBuilder, playerConfigJS)
    }
}

/**
 * Applies every optional setting from the player config to an existing builder and returns that
 * same builder, so it serves both playerBuilderFrom and callers that reconfigure a builder they
 * already hold. Steps run in a fixed order: network stack, security checks, repeat flag, download
 * ID, decoder configuration, playback properties, thumbnail preview and, last, media metadata.
 */
fun updatePlayerBuilderFrom(builder: PlayerBuilder, playerConfigJS: ReadableMap): PlayerBuilder {
    with(playerConfigJS) {
        // toNetworkStackJS lowercases the value without regard to locale, so "OK_HTTP" and
        // "ok_http" both select OK_HTTP. A missing or unrecognized value falls back to BUILT_IN.
        builder.networkStack(toNetworkStackJS(this))

        val downloadID = if (hasKey(PLAYER_ARG_DOWNLOAD_ID)) getString(PLAYER_ARG_DOWNLOAD_ID) else null
        // hasDecoderConfiguration returns the parsed DecoderConfiguration, or null when the config
        // has no decoderConfiguration key; in the null case the builder's decoder setting is not
        // touched here.
        val decoderConfiguration = hasDecoderConfiguration(this)
        val repeatPlaybackOnStreamEnd = if (hasKey(REPEAT_PLAYBACK_ON_STREAM_END)) getBoolean(REPEAT_PLAYBACK_ON_STREAM_END) else false

        // Security checks are enabled only when securityConfig explicitly sets
        // allowPlaybackOnInsecureDevice to false. The list passed in comes from its
        // additionalSecurityChecksAndroid array and may be empty.
        if (hasEnabledSecurityChecks(this)) {
            val securityChecks = getSecurityChecks(this)
            builder.enableSecurityChecks(securityChecks)
        }
        // Set on every call, so a reused builder is reset to false whenever
        // repeatPlaybackOnStreamEnd is absent.
        builder.repeatPlaybackOnStreamEnd(repeatPlaybackOnStreamEnd)

        // Unlike the repeat flag, download ID and decoder configuration are only set when present.
        // When these keys are absent, this function leaves whatever the builder already holds.
        downloadID?.let { builder.downloadID(it) }
        decoderConfiguration?.let {
            builder.setDecoderConfiguration(it)
        }

        configurePlaybackProperties(this, builder)

        // The keyframe map feeds thumbnailPreviewProperties; keyframeMetaDataFrom throws
        // IllegalArgumentException when its name field is missing.
        val keyframe = if (hasKey(PLAYER_KEY_FRAME)){ getMap(PLAYER_KEY_FRAME) } else null
        keyframe?.let {
            val metaData = keyframeMetaDataFrom(it)
            // The frequency is truncated to a whole number in keyframeMetaDataFrom and only then
            // multiplied by 1000. A JS frequency of 2.5 therefore becomes 2 and is passed as 2000.
            // The second argument is always null from this path.
            builder.thumbnailPreviewProperties(
                metaData.keyFrameUrl, null, ThumbnailPreviewConfig(
                    metaData.noOfColumns,
                    metaData.noOfRows,
                    metaData.thumbnailHeight,
                    metaData.thumbnailWidth,
                    metaData.frequency * 1000
                )
            )
        }
        // Metadata comes from the mediaMetadata map and is converted by toMediaMetadata.
        addMediaMetadata(this, builder)
    }
    return builder
}

/* keyframeMetaDataFrom() converts the ReadableMap into a KeyFrameMetaData data class type
* ReadableMap represents JSON object that will be passed from RN to native.
* This function confirms that the API passes a proper data structure needed to form trickplay
* thumbnail. */
fun keyframeMetaDataFrom(keyframeMetaJS: ReadableMap): KeyFrameMetaData = keyframeMetaJS.run {
    // The name is the only field checked with requireNotNull; the numeric fields are read
    // directly. The arguments are positional, so their order must match the KeyFrameMetaData
    // constructor. getDouble(...).toLong() drops any fraction of the frequency, so 4.9 becomes 4.
    KeyFrameMetaData(
        requireNotNull(getString(KEY_FRAME_NAME)),
        getInt(KEY_FRAME_COLUMNS),
        getInt(KEY_FRAME_ROWS),
        getInt(KEY_FRAME_HEIGHT),
        getInt(KEY_FRAME_WIDTH),
        getDouble(KEY_FRAME_FREQUENCY).toLong()
    )
}


/**
 * Copies each recognized key onto a PlaybackProperties.Builder only when the key is present, so an
 * absent key keeps the builder's own default and unrecognized keys are ignored. Fields read with
 * getInt accept only int-range values. initialStartTimeMillis and the two Long fields near the end
 * are read with getDouble().toLong(), so larger JS numbers still fit.
 */
fun playbackPropertiesFrom(playbackPropertiesJS: ReadableMap): PlaybackProperties {
    playbackPropertiesJS.run {
        val playbackPropertiesBuilder = PlaybackProperties.Builder()

        if (hasKey("preferredMaxPlaybackRecoveryRetryCount")) {
            playbackPropertiesBuilder.preferredMaxPlaybackRecoveryRetryCount(getInt("preferredMaxPlaybackRecoveryRetryCount"))
        }
        if (hasKey("initialStartTimeMillis")) {
            // Read as a double and truncated, so 1500.7 starts playback at 1500 ms, and values
            // beyond the Int range, such as 3000000000, still convert.
            playbackPropertiesBuilder.initialStartTimeMs(getDouble("initialStartTimeMillis").toLong())
        }
        if (hasKey("autoPlayOnLoad")) {
            playbackPropertiesBuilder.autoPlayOnLoad(getBoolean("autoPlayOnLoad"))
        }
        if (hasKey("preferredBufferDurationAfterRebufferMs")) {
            playbackPropertiesBuilder.preferredBufferDurationAfterRebufferMs(getInt("preferredBufferDurationAfterRebufferMs"))
        }
        if (hasKey("preferredMaxBufferDurationMs")) {
            playbackPropertiesBuilder.preferredMaxBufferDurationMs(getInt("preferredMaxBufferDurationMs"))
        }
        if (hasKey("preferredMinLoadableRetryCountMs")) {
            playbackPropertiesBuilder.preferredMinLoadableRetryCount(getInt("preferredMinLoadableRetryCountMs"))
        }
        if (hasKey("preferredInitialBufferDurationMs")) {
            playbackPropertiesBuilder.preferredInitialBufferDurationMs(getInt("preferredInitialBufferDurationMs"))
        }
        if (hasKey("preferredMinBufferDurationMs")) {
            playbackPropertiesBuilder.preferredMinBufferDurationMs(getInt("preferredMinBufferDurationMs"))
        }
        if (hasKey("preferredInitialNetworkBandwidth")) {
            playbackPropertiesBuilder.preferredInitialNetworkBandwidth(getInt("preferredInitialNetworkBandwidth"))
        }
        if (hasKey("preferredMinDurationForQualityIncreaseMs")) {
            playbackPropertiesBuilder.preferredMinDurationForQualityIncreaseMs(getInt("preferredMinDurationForQualityIncreaseMs"))
        }
        if (hasKey("preferredMaxDurationForQualityDecreaseMs")) {
            playbackPropertiesBuilder.preferredMaxDurationForQualityDecreaseMs(getInt("preferredMaxDurationForQualityDecreaseMs"))
        }
        if (hasKey("preferredMinDurationToRetainAfterDiscardMs")) {
            playbackPropertiesBuilder.preferredMinDurationToRetainAfterDiscardMs(getInt("preferredMinDurationToRetainAfterDiscardMs"))
        }
        // JS numbers arrive as doubles; this one is narrowed to Float, so 0.7 becomes 0.7f.
        if (hasKey("preferredBandwidthFraction")) {
            playbackPropertiesBuilder.preferredBandwidthFraction(
                getDouble("preferredBandwidthFraction").toFloat()
            )
        }
        if (hasKey("monitorLiveStream")) {
            playbackPropertiesBuilder.monitorLiveStream(getBoolean("monitorLiveStream"))
        }
        if (hasKey("tunnelingMode")) {
            playbackPropertiesBuilder.tunnelingMode(getBoolean("tunnelingMode"))
        }
        if (hasKey("monitorVFPO")) {
            playbackPropertiesBuilder.monitorVFPO(getBoolean("monitorVFPO"))
        }
        if (hasKey("preferredTargetLiveOffsetMs")) {
            playbackPropertiesBuilder.preferredTargetLiveOffsetMs(getInt("preferredTargetLiveOffsetMs"))
        }
        // These speeds are read as strings, not numbers, and parsed with String.toFloat. "1.25"
        // gives 1.25f, and a non-numeric string throws NumberFormatException.
        getString("preferredMinPlaybackSpeed")?.let {
            playbackPropertiesBuilder.preferredMinPlaybackSpeed(it.toFloat())
        }
        getString("preferredMaxPlaybackSpeed")?.let {
            playbackPropertiesBuilder.preferredMaxPlaybackSpeed(it.toFloat())
        }
        if (hasKey("preferredBufferedFractionToLiveEdgeForQualityIncrease")) {
            playbackPropertiesBuilder.preferredBufferedFractionToLiveEdgeForQualityIncrease(getInt("preferredBufferedFractionToLiveEdgeForQualityIncrease"))
        }
        if (hasKey("preferredMinLiveStartPosition")) {
            playbackPropertiesBuilder.preferredMinLiveStartPosition(getInt("preferredMinLiveStartPosition"))
        }
        if (hasKey("preferredSeekForwardIncrementMs")) {
            playbackPropertiesBuilder.preferredSeekForwardIncrement(getInt("preferredSeekForwardIncrementMs"))
        }
        if (hasKey("preferredSeekBackIncrementMs")) {
            playbackPropertiesBuilder.preferredSeekBackIncrement(getInt("preferredSeekBackIncrementMs"))
        }
        if (hasKey("remoteStopLivePlaybackOnPause")) {
            playbackPropertiesBuilder.remoteStopLivePlaybackOnPause(
                getBoolean("remoteStopLivePlaybackOnPause")
            )
        }
        // The array is converted by ArrayUtil.toLongArray. If the key is present but the array is
        // null, nothing is set.
        if (hasKey("mediaSessionPlaybackActions")) {
            getArray("mediaSessionPlaybackActions")?.let {
                playbackPropertiesBuilder.mediaSessionPlaybackActions(
                    ArrayUtil.toLongArray(it)
                )
            }
        }
        // The map's start and endInclusive fields become an inclusive IntRange, so {start: 10,
        // endInclusive: 50} gives 10..50.
        if (hasKey("vfpoMonitoringRange")) {
            getMap("vfpoMonitoringRange")?.let {
                playbackPropertiesBuilder.vfpoMonitoringRange(
                    IntRange(
                        it.getInt("start"),
                        it.getInt("endInclusive")
                    )
                )
            }
        }
        if (hasKey("handleAudioFocus")) {
            playbackPropertiesBuilder.handleAudioFocus(getBoolean("handleAudioFocus"))
        }
        // Parsed from strings in the same way as the preferred speeds above.
        getString("preferredFallbackMinPlaybackSpeed")?.let {
            playbackPropertiesBuilder.preferredFallbackMinPlaybackSpeed(it.toFloat())
        }
        getString("preferredFallbackMaxPlaybackSpeed")?.let {
            playbackPropertiesBuilder.preferredFallbackMaxPlaybackSpeed(it.toFloat())
        }
        // Read with getDouble and truncated to Long, like initialStartTimeMillis.
        if (hasKey("preferredTargetLiveOffsetIncrementOnRebufferMs")) {
            playbackPropertiesBuilder.preferredTargetLiveOffsetIncrementOnRebufferMs(
                getDouble("preferredTargetLiveOffsetIncrementOnRebufferMs").toLong()
            )
        }
        if (hasKey("preferredBufferTimeoutMs")) {
            playbackPropertiesBuilder.preferredBufferTimeoutMs(
                getDouble(
                    "preferredBufferTimeoutMs"
                ).toLong()
            )
        }
        // Delegates to liveStreamMonitorConfigurationFrom, which fills any missing field with its
        // own default.
        if (hasKey("liveStreamMonitorConfiguration")) {
            getMap("liveStreamMonitorConfiguration")?.let {
                playbackPropertiesBuilder.liveStreamMonitorConfiguration(
                    liveStreamMonitorConfigurationFrom(it)
                )
            }
        }


        // build() runs once, after every present key has been applied.
        return playbackPropertiesBuilder.build()
    }
}

/**
 * Each of the three fields defaults independently: 10000 for the monitoring interval, 20 for the
 * live-edge threshold and 40 for the buffered-position threshold. {liveEdgePositionThreshold: 30}
 * gives (10000, 30, 40), and an empty map gives all three defaults.
 */
fun liveStreamMonitorConfigurationFrom(liveStreamMonitorConfigurationJS: ReadableMap): LiveStreamMonitorConfiguration {
    liveStreamMonitorConfigurationJS.run {
        val monitoringTimeIntervalMs =
            if (hasKey("monitoringTimeIntervalMs")) getInt("monitoringTimeIntervalMs") else null
        val liveEdgePositionThreshold =
            if (hasKey("liveEdgePositionThreshold")) getInt("liveEdgePositionThreshold") else null
        val currentWindowBufferedPositionThreshold =
            if (hasKey("currentWindowBufferedPositionThreshold")) getInt("currentWindowBufferedPositionThreshold") else null

        return LiveStreamMonitorConfiguration(
            monitoringTimeIntervalMs ?: 10000,
            liveEdgePositionThreshold ?: 20,
            currentWindowBufferedPositionThreshold ?: 40
        )
    }

}

/**
 * Sets playback properties on the builder only when playbackProperties is present and non-null;
 * otherwise the builder keeps what it already has.
 */
fun configurePlaybackProperties(
    playerConfigJS: ReadableMap,
    builder: PlayerBuilder
) {
    if (playerConfigJS.hasKey(PLAYER_ARG_PLAY_BACK_PROPERTIES) && playerConfigJS.getMap(
            PLAYER_ARG_PLAY_BACK_PROPERTIES
        ) != null
    ) {
        val playbackProperties = playerConfigJS.getMap(PLAYER_ARG_PLAY_BACK_PROPERTIES)
        playbackProperties?.let {
            builder.playbackProperties(playbackPropertiesFrom(it))
        }
    }
}

/**
 * mediaMetadata is read without a hasKey check. When the read yields null, nothing is set on the
 * builder.
 */
fun addMediaMetadata(
    playerConfigJS: ReadableMap,
    playerBuilder: PlayerBuilder
) {
    val mediaMetaDataMap: ReadableMap? =
        playerConfigJS.getMap(PLAYER_ARG_MEDIA_METADATA)
    mediaMetaDataMap?.let {
        playerBuilder.mediaMetadata(toMediaMetadata(it))
    }
}

/**
 * Returns properties parsed from audioPlayerProperties when that map is present and non-null.
 * Otherwise it returns a default-constructed PlayerNotificationProperties, so callers always
 * receive a value.
 */
fun configurePlayerNotificationProperties(
    playerConfigJS: ReadableMap
): PlayerNotificationProperties {
    if (playerConfigJS.hasKey(AUDIO_PLAYER_PROPERTIES) && playerConfigJS.getMap(
            AUDIO_PLAYER_PROPERTIES
        ) != null
    ) {
        val playerNotificationProperties = playerConfigJS.getMap(
            AUDIO_PLAYER_PROPERTIES
        )
        playerNotificationProperties?.let {
            return playerNotificationPropertiesFrom(it)
        }
    }

    return PlayerNotificationProperties()
}


/**
 * The notification id and every show flag are copied only when their key exists, leaving builder
 * defaults for the rest. A channel id key that holds null is passed as an empty string.
 */
fun playerNotificationPropertiesFrom(audioPlayerPropertiesJS: ReadableMap): PlayerNotificationProperties {
    return audioPlayerPropertiesJS.run {
        val playerNotificationBuilder = PlayerNotificationProperties.Builder()
        if (hasKey(PLAYER_NOTIFICATION_ID)) {
            playerNotificationBuilder.playerNotificationId(getInt(PLAYER_NOTIFICATION_ID))
        }
        if (hasKey(PLAYER_NOTIFICATION_CHANNEL_ID)) {
            playerNotificationBuilder.playerNotificationChannelId(
                getString(
                    PLAYER_NOTIFICATION_CHANNEL_ID
                ) ?: ""
            )
        }
        if (hasKey(SHOW_NEXT_ACTION)) {
            playerNotificationBuilder.showNextAction(getBoolean(SHOW_NEXT_ACTION))
        }
        if (hasKey(SHOW_PREVIOUS_ACTION)) {
            playerNotificationBuilder.showPreviousAction(getBoolean(SHOW_PREVIOUS_ACTION))
        }
        if (hasKey(SHOW_FAST_FORWARD_ACTION)) {
            playerNotificationBuilder.showFastForwardAction(getBoolean(SHOW_FAST_FORWARD_ACTION))
        }
        if (hasKey(SHOW_REWIND_ACTION)) {
            playerNotificationBuilder.showRewindAction(getBoolean(SHOW_REWIND_ACTION))
        }
        if (hasKey(SHOW_STOP_ACTION)) {
            playerNotificationBuilder.showStopAction(getBoolean(SHOW_STOP_ACTION))
        }
        if (hasKey(SHOW_FAST_FORWARD_ACTION_IN_COMPACT_VIEW)) {
            playerNotificationBuilder.showFastForwardActionInCompactView(getBoolean(SHOW_FAST_FORWARD_ACTION_IN_COMPACT_VIEW))
        }
        if (hasKey(SHOW_PLAY_PAUSE_ACTIONS)) {
            playerNotificationBuilder.showPlayPauseActions(getBoolean(SHOW_PLAY_PAUSE_ACTIONS))
        }
        if (hasKey(SHOW_PLAY_PAUSE_ACTIONS_LIVE)) {
            playerNotificationBuilder.showPlayPauseActionsLive(
                getBoolean(
                    SHOW_PLAY_PAUSE_ACTIONS_LIVE
                )
            )
        }
        if (hasKey(SHOW_REWIND_ACTION_IN_COMPACT_VIEW)) {
            playerNotificationBuilder.showRewindActionInCompactView(
                getBoolean(
                    SHOW_REWIND_ACTION_IN_COMPACT_VIEW
                )
            )
        }
        if (hasKey(SHOW_STOP_ACTION_FOR_LIVE)) {
            playerNotificationBuilder.showStopActionForLive(getBoolean(SHOW_STOP_ACTION_FOR_LIVE))
        }


        playerNotificationBuilder.build()
    }
}

/**
 * Copies the JS array of integers into a List in the same order, so [3, 7] gives [3, 7]. Null and
 * empty arrays both give an empty list.
 */
fun securityChecksArrayFrom(securityChecksJS: ReadableArray?): List<Int> {
    securityChecksJS ?: return listOf()
    securityChecksJS.apply {
        if (size() == 0) return listOf()
        var mutableListOfSecurityChecks = mutableListOf<Int>()

        for (i in 0 until securityChecksJS.size()) {
            mutableListOfSecurityChecks.add(securityChecksJS.getInt(i))
        }
        return mutableListOfSecurityChecks
    }
}

/**
 * Returns true only when securityConfig is a non-null map containing allowPlaybackOnInsecureDevice
 * set to false. A missing flag, a true flag or a missing securityConfig all give false.
 */
fun hasEnabledSecurityChecks(playerConfigJS: ReadableMap): Boolean {
    if (hasSecurityChecksConfig(playerConfigJS)) {
        val securityConfig: ReadableMap? = playerConfigJS.getMap(SECURITY_CONFIG)
        securityConfig?.let {
            return if (it.hasKey(ALLOW_PLAYBACK_ON_INSECURE_DEVICE) && !it.getBoolean(
                    ALLOW_PLAYBACK_ON_INSECURE_DEVICE
                )
            )
                true else false
        }
    }
    return false
}

/**
 * True when securityConfig exists and is non-null; a key holding null counts as absent.
 */
fun hasSecurityChecksConfig(playerConfigJS: ReadableMap): Boolean {
    playerConfigJS.run {
        if (hasKey(SECURITY_CONFIG) && getMap(SECURITY_CONFIG) != null) {
            return true
        }
        return false
    }
}

/**
 * Reads additionalSecurityChecksAndroid from securityConfig and returns an empty list when the map
 * or the array is missing. updatePlayerBuilderFrom calls it only after hasEnabledSecurityChecks,
 * but this function does not check that flag itself.
 */
fun getSecurityChecks(playerConfigJS: ReadableMap): List<Int> {
    val securityChecks = listOf<Int>()
    val securityConfig = playerConfigJS.getMap(SECURITY_CONFIG)
    return if (securityConfig != null) {
        if (securityConfig.getArray(ADDITIONAL_SECURITY_CHECKS) != null) {
            securityChecksArrayFrom(securityConfig.getArray(ADDITIONAL_SECURITY_CHECKS))
        } else securityChecks

    } else
        securityChecks

}

/**
 * Turns the promos array into Promo objects in array order; an absent or empty array yields an
 * empty list. duration, start, end, skippable and skipOffset are read without presence checks.
 */
internal fun getPromos(playerConfigJS: ReadableMap): List<Promo>{
    val promotionsArray = playerConfigJS.getArray(PLAYER_ARG_PROMO_METADATA)
    val promotions : MutableList<Promo> = mutableListOf()

    if(promotionsArray!= null && promotionsArray.size() != 0) {
        for (i in 0 until promotionsArray.size()){
            val promo = promotionsArray.getMap(i)
            val contentId = promo.getString("contentId")
            val duration = promo.getDouble("duration")
            val catalogType = promo.getString("catalogType")
            val end = promo.getDouble("end")
            val start = promo.getDouble("start")

            val skippable = promo.getBoolean("skippable")
            val skipOffset = promo.getDouble("skipOffset")

            // Only the two string fields decide inclusion: an entry whose contentId or catalogType
            // is null is skipped without error.
            if (contentId != null  && catalogType != null)
                promotions.add(Promo(contentId, catalogType, duration, start, end, skippable, skipOffset))
        }
        return promotions
    } else{
        return listOf()
    }
}

/**
 * True only for a non-null, non-empty promos array. This is the same condition under which
 * getPromos starts reading entries, before any are filtered out.
 */
fun hasPromosEnabled(playerConfigJS: ReadableMap): Boolean{
    val promotionsArray = playerConfigJS.getArray(PLAYER_ARG_PROMO_METADATA)
    if(promotionsArray!= null && promotionsArray.size() > 0){
        return true
    }
    return false
}

/**
 * Wraps the player in a ComposablePlayer and attaches companion managers described by the config.
 * If none of bookmarkConfig, streamConcurrencyConfig or heartbeatConfig is present, the plain
 * wrapper is returned and PlatformAuthorizer is never consulted. Otherwise PlatformAuthorizer must
 * already be initialized or IllegalArgumentException is thrown. A bookmark manager is added when
 * bookmarkConfig is a map, and then either a heartbeat manager or a stream-concurrency manager is
 * added, never both.
 */
fun composedPlayerFor(
    playerConfigJS: ReadableMap,
    player: Player,
    playerID: Int,
    heartBeatManagerList: ArrayMap<Int,HeartbeatManager>
): ComposablePlayer {
    // The has-config checks test key presence only. A key holding null still takes the path that
    // requires PlatformAuthorizer, even if no manager is created afterwards.
    if (!hasBookmarkConfig(playerConfigJS) && !hasStreamConcurrencyConfig(playerConfigJS) && !hasHeartbeatConfig(playerConfigJS)) {
        return composablePlayerWith(player)
    }

    val platformAuthorizer = PlatformAuthorizer.getInstance() ?: throw IllegalArgumentException("PlatformAuthorizer not configure yet")

    val composablePlayer = composablePlayerWith(
        player
    )

    // Endpoint and asset ID are mandatory and throw IllegalArgumentException when missing. The
    // sync interval defaults to 10000 when absent or not a number.
    playerConfigJS.getMap(PLAYER_ARG_BOOKMARK_CONFIG)?.let { bookMarkConfig ->
        val bookmarkServiceEndpoint = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_ENDPOINT) ?: throw IllegalArgumentException("Invalid bookmark endpoint")
        val bookmarkAssetID = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_ASSET_ID) ?: throw IllegalArgumentException("Invalid bookmark Asset ID")
        val bookmarkSyncIntervalMs = getLongValue(bookMarkConfig, PLAYER_BOOKMARK_KEY_SYNC_INTERVAL_MS, 10000)
        var bookmarkDeleteThreshold =
            bookMarkConfig.getDouble(PLAYER_BOOKMARK_KEY_DELETE_THRESHOLD).toFloat()
        // A delete threshold outside 0..1 is replaced with 1.0: 1.5 and -0.2 both become 1.0,
        // while 0.9 is kept.
        if (bookmarkDeleteThreshold < 0.0f || bookmarkDeleteThreshold > 1.0f) {
            bookmarkDeleteThreshold = 1.0f
        }
        val episodeId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_EPISODE_ID)
        val seasonId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_SEASON_ID)
        // nextEpisodeDetailsFromMap receives the whole bookmarkConfig map, not the nested
        // nextEpisodeDetails value.
        val nextEpisodeDetails: BookmarksPutRecord? = if (bookMarkConfig.hasKey("nextEpisodeDetails")) nextEpisodeDetailsFromMap(bookMarkConfig) else null
        val seasonNumber = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_SEASON_NUMBER)) bookMarkConfig.getInt(PLAYER_BOOKMARK_KEY_SEASON_NUMBER) else null
        val episodeNumber = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_EPISODE_NUMBER)) bookMarkConfig.getInt(PLAYER_BOOKMARK_KEY_EPISODE_NUMBER) else null
        // mode goes through getModeFrom, so any string other than "series" (compared
        // case-insensitively) becomes EPISODE.
        var mode: Mode? = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_MODE)) bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_MODE)?.let { getModeFrom(it) } else null
        val musicId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_MUSIC_ID)

        // Positional arguments; their order must match the BookmarksConfiguration constructor.
        val configuration = BookmarksManager.BookmarksConfiguration(
            bookmarkAssetID,
            bookmarkServiceEndpoint,
            bookmarkSyncIntervalMs,
            bookmarkDeleteThreshold,
            seasonId,
            episodeId,
            seasonNumber,
            episodeNumber,
            musicId,
            mode,
            nextEpisodeDetails
        )

        // This overload takes the PlatformAuthorizer, whereas bookmarkForRpc uses one that takes a
        // BookmarksService. The returned manager is not stored here.
        BookmarksFactory.createBookmarksManager(
            composablePlayer,
            platformAuthorizer,
            configuration
        )
    }

    // Heartbeat and stream concurrency are exclusive here. When enableHeartbeatService is true,
    // streamConcurrencyConfig is ignored and the stream-concurrency endpoint is read from inside
    // heartbeatConfig instead; when it is false or absent, heartbeatConfig is ignored.
    if (hasEnabledHeartbeatService(playerConfigJS)) {
        playerConfigJS.getMap(PLAYER_ARG_HEARTBEAT_CONFIG)?.let { heartbeatConfig ->
            val heartbeatServiceEndpoint =
                heartbeatConfig.getString(PLAYER_HEARTBEAT_KEY_ENDPOINT) ?: throw IllegalArgumentException("Invalid Heartbeat endpoint ")
            // Optional; it may be null and is passed to HeartbeatConfiguration as is.
            val streamConcurrencyServiceEndpoint =
                heartbeatConfig.getString(PLAYER_STREAM_CONCURRENCY_KEY_ENDPOINT)
            // platformClientFrom builds the client from the nested platformClient map, and its id
            // is handed to the heartbeat manager.
            val platformClient =
                platformClientFrom(heartbeatConfig.getMap(PLAYER_HEARTBEAT_KEY_PLATFORM_CLIENT))
            // Defaults to 60000 when absent or not a number.
            val heartbeatSyncIntervalMs = getLongValue(
                heartbeatConfig,
                PLAYER_HEARTBEAT_KEY_SYNC_INTERVAL_MS,
                60000
            )

            val multiStreamMode = if (heartbeatConfig.hasKey(PLAYER_HEARTBEAT_MULTISTREAM_MODE)) heartbeatConfig.getBoolean(PLAYER_HEARTBEAT_MULTISTREAM_MODE) else false
            // contentId and heartbeatToken are required; requireNotNull throws
            // IllegalArgumentException when either is missing.
            val contentId: String = requireNotNull(heartbeatConfig.getString(PLAYER_CONTENT_ID))

            val liveStartTime = heartbeatConfig.getString(PLAYER_LIVE_START_TIME)
            val liveEndTime = heartbeatConfig.getString(PLAYER_LIVE_END_TIME)
            val platformClientId = platformClient.id
            val heartbeatToken: String = requireNotNull(heartbeatConfig.getString(PLAYER_HEARTBEAT_TOKEN))
            val live360StartTime = heartbeatConfig.getString(PLAYER_HEARTBEAT_KEY_LIVE_360_START_TIME)
            val live360EndTime = heartbeatConfig.getString(PLAYER_HEARTBEAT_KEY_LIVE_360_END_TIME)
            val programStartTime = heartbeatConfig.getString(PLAYER_HEARTBEAT_KEY_PROGRAM_START_TIME)
            val programEndTime = heartbeatConfig.getString(PLAYER_HEARTBEAT_KEY_PROGRAM_END_TIME)
            val trackViewersCount = if (heartbeatConfig.hasKey(PLAYER_TRACK_VIEWERS_COUNT)) heartbeatConfig.getBoolean(PLAYER_TRACK_VIEWERS_COUNT) else false
            val maxAllowedFailures = if (heartbeatConfig.hasKey(HEARTBEAT_MAX_ALLOWED_FAILURES)) heartbeatConfig.getInt(HEARTBEAT_MAX_ALLOWED_FAILURES) else null
            val recordBookmark = if (heartbeatConfig.hasKey(RECORD_BOOKMARK)) heartbeatConfig.getBoolean(RECORD_BOOKMARK) else false
            // A fractional JS value is truncated to whole milliseconds. When the key is absent,
            // the configuration below uses 900000.
            val showPostEventSlateTimeMs = if (heartbeatConfig.hasKey(SHOW_POST_EVENT_SLATE_TIME_MS)) heartbeatConfig.getDouble(SHOW_POST_EVENT_SLATE_TIME_MS).toLong() else null
            val stopPlayerOnStreamTimelineEvent = if (heartbeatConfig.hasKey(STOP_PLAYER_ON_STREAM_TIMELINE_EVENT)) heartbeatConfig.getBoolean(STOP_PLAYER_ON_STREAM_TIMELINE_EVENT) else true
            // Defaults applied here: maxAllowedFailures 2, showPostEventSlateTimeMs 900000 and
            // stopPlayerOnStreamTimelineEvent true. recordBookmark, trackViewersCount and
            // multiStreamMode were already defaulted to false above.
            val heartbeatConfiguration = HeartbeatConfiguration(
                streamConcurrencyServiceEndpoint,
                    heartbeatServiceEndpoint,
                heartbeatSyncIntervalMs,
                maxAllowedFailures ?: 2,
                recordBookmark = recordBookmark,
                showPostEventSlateTimeMs = showPostEventSlateTimeMs ?: 900000,
                stopPlayerOnStreamTimelineEvent = stopPlayerOnStreamTimelineEvent,
                trackViewersCount = trackViewersCount,
                multiStreamMode = multiStreamMode
            )
            // catalogType and primaryContentId are read from the top-level config, not from
            // heartbeatConfig.
            val catalogType: String? = playerConfigJS.getString(PLAYER_CATALOG_TYPE)
            val primaryContentId: String? = playerConfigJS.getString(PLAYER_PRIMARY_CONTENT_ID)
            // Entries of heartbeatHeaders are copied key by key into a plain HashMap for the
            // heartbeat manager. With no such map, the headers are empty.
            val headers = HashMap<String, String>()
            val heartBeatHeaders: ReadableMap? = heartbeatConfig.getMap(PLAYER_HEARTBEAT_HEADERS)
            heartBeatHeaders?.let {
                val it: ReadableMapKeySetIterator = heartBeatHeaders.keySetIterator()
                while (it.hasNextKey()) {
                    val key = it.nextKey()
                    headers[key] = heartBeatHeaders.getString(key).toString()
                }
            }

            // liveEventType and overflowMode are always null from this path.
            val mHeartbeatManager = HeartbeatFactory.createHeartbeatManager(
                contentId,
                platformClientId,
                heartbeatToken,
                heartbeatConfiguration,
                platformAuthorizer,
                composablePlayer,
                liveStartTime,
                liveEndTime,
                programStartTime,
                programEndTime,
                liveEventType = null,
                overflowMode = null,
                headers = headers,
                catalogType = catalogType,
                primaryContentId = primaryContentId,
                live360StartTime = live360StartTime,
                live360EndTime = live360EndTime
            )
            // Stored under playerID; ArrayMap.put replaces any earlier manager for that ID, so the
            // owner of heartBeatManagerList can reach the current one later.
            heartBeatManagerList.put(playerID, mHeartbeatManager)
        }
    } else {
        // The endpoint is mandatory. The sync interval defaults to 5000, maxAllowedFailures to 5
        // and reserveStreamOnPlayerLoad to false, and heartbeatToken may be null.
        playerConfigJS.getMap(PLAYER_ARG_STREAM_CONCURRENCY_CONFIG)?.let { streamConcurrencyConfig ->
            val streamConcurrencyEndpoint = streamConcurrencyConfig.getString(PLAYER_STREAM_CONCURRENCY_KEY_ENDPOINT) ?: throw IllegalArgumentException("Invalid streamConcurrency endpoint ")
            val platformClient = platformClientFrom(streamConcurrencyConfig.getMap(PLAYER_STREAM_CONCURRENCY_KEY_PLATFORM_CLIENT))
            val streamConcurrencySyncIntervalMs = getLongValue(streamConcurrencyConfig, PLAYER_STREAM_CONCURRENCY_KEY_SYNC_INTERVAL_MS, 5000)
            val heartbeatToken = streamConcurrencyConfig.getString(PLAYER_STREAM_CONCURRENCY_KEY_HEARTBEAT_TOKEN)
            val streamConcurrencyMaxAllowedFailures = if (streamConcurrencyConfig.hasKey(STREAM_CONCURRENCY_MAX_ALLOWED_FAILURES)) streamConcurrencyConfig.getInt(STREAM_CONCURRENCY_MAX_ALLOWED_FAILURES) else null
            val reserveStreamOnPlayerLoad = if (streamConcurrencyConfig.hasKey(RESERVE_STREAM_ON_PLAYER_LOAD)) streamConcurrencyConfig.getBoolean(RESERVE_STREAM_ON_PLAYER_LOAD) else false
            val streamConcurrencyConfiguration = StreamConcurrencyManager.StreamConcurrencyConfiguration(
                streamConcurrencyEndpoint,
                platformClient,
                streamConcurrencySyncIntervalMs,
                streamConcurrencyMaxAllowedFailures ?: 5,
                reserveStreamOnPlayerLoad = reserveStreamOnPlayerLoad
            )


            // The created manager is not stored here.
            StreamConcurrencyFactory.createStreamConcurrencyManager(composablePlayer, platformAuthorizer, streamConcurrencyConfiguration, heartbeatToken)

        }
    }
        // The same composable is returned whether or not any manager was attached.
        return composablePlayer
    }

/**
 * Attaches a bookmark manager to an existing ComposablePlayer whose bookmark writes and deletes
 * become JS events through the BookmarksService built below. Config parsing matches the bookmark
 * block of composedPlayerFor, except that nextEpisodeDetails is not read. Nothing happens when
 * bookmarkConfig is absent.
 */
fun bookmarkForRpc(
    playerConfigJS: ReadableMap,
    reactContext: ReactApplicationContext,
    player: ComposablePlayer,
    playerID: Int
) {
    playerConfigJS.getMap(PLAYER_ARG_BOOKMARK_CONFIG)?.let { bookMarkConfig ->
        val bookmarkServiceEndpoint = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_ENDPOINT) ?: throw IllegalArgumentException("Invalid bookmark endpoint")
        val bookmarkAssetID = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_ASSET_ID) ?: throw IllegalArgumentException("Invalid bookmark Asset ID")
        val bookmarkSyncIntervalMs = getLongValue(bookMarkConfig, PLAYER_BOOKMARK_KEY_SYNC_INTERVAL_MS, 10000)
        var bookmarkDeleteThreshold =
            bookMarkConfig.getDouble(PLAYER_BOOKMARK_KEY_DELETE_THRESHOLD).toFloat()
        if (bookmarkDeleteThreshold < 0.0f || bookmarkDeleteThreshold > 1.0f) {
            bookmarkDeleteThreshold = 1.0f
        }
        val episodeId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_EPISODE_ID)
        val seasonId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_SEASON_ID)
        val seasonNumber = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_SEASON_NUMBER)) bookMarkConfig.getInt(PLAYER_BOOKMARK_KEY_SEASON_NUMBER) else null
        val episodeNumber = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_EPISODE_NUMBER)) bookMarkConfig.getInt(PLAYER_BOOKMARK_KEY_EPISODE_NUMBER) else null
        val mode: Mode? = if (bookMarkConfig.hasKey(PLAYER_BOOKMARK_KEY_MODE)) bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_MODE)?.let { getModeFrom(it) } else null
        val musicId = bookMarkConfig.getString(PLAYER_BOOKMARK_KEY_MUSIC_ID)

        val configuration = BookmarksManager.BookmarksConfiguration(
            bookmarkAssetID,
            bookmarkServiceEndpoint,
            bookmarkSyncIntervalMs,
            bookmarkDeleteThreshold,
            seasonId,
            episodeId,
            seasonNumber,
            episodeNumber,
            musicId,
            mode
        )

        // Bookmark writes and deletes are forwarded to JS as events
        BookmarksFactory.createBookmarksManager(player, configuration, object : BookmarksService {
            // Emits a deleteBookmark event whose params nest the bookmark under the same name,
            // with playerID added by sendEvent. It reports success at once, without waiting for
            // JS.
            override suspend fun deleteBookmark(
                contentId: String,
                episodeId: String?,
                mode: Mode?
            ): Result<Unit, Error> {
                val bookmark = Arguments.createMap()
                bookmark.putString("itemId", contentId)
                bookmark.putString("episodeId", episodeId)
                bookmark.putString("mode", mode.toString())
                val params = Arguments.createMap()
                params.putMap("deleteBookmark", bookmark)
                sendEvent(reactContext, "deleteBookmark", params, playerID)
                return Result.Success(Unit)
            }

            override suspend fun getBookmark(contentId: String): Result<BookmarksRecord, Error> {
                TODO("Not yet implemented")
            }

            override suspend fun getBookmarks(
                pageNumber: Int,
                pageSize: Int,
                sortBy: SortByType,
                sortOrder: SortOrderType
            ): Result<List<BookmarksRecord>, Error> {
                TODO("Not yet implemented")
            }

            override suspend fun getBookmarksCount(): Result<BookmarksCount?, Error> {
                TODO("Not yet implemented")
            }

            override suspend fun getSeriesBookmarks(
                seriesIdentifier: String,
                pageNumber: Int,
                pageSize: Int,
                sortBy: SortByType,
                sortOrder: SortOrderType
            ): Result<List<BookmarksRecord>, Error> {
                TODO("Not yet implemented")
            }

            // Emits putBookmark in the same way. The Long offset is sent as a double because
            // bridge maps have no long setter, and seasonNumber and episodeNumber are included
            // only when non-null.
            override suspend fun putBookmark(
                contentId: String,
                offset: Long,
                seasonId: String?,
                episodeId: String?,
                seasonNumber: Int?,
                episodeNumber: Int?,
                musicId: String?,
                mode: Mode?
            ): Result<Unit, Error> {
                val bookmark = Arguments.createMap()
                bookmark.putString("itemId", contentId)
                bookmark.putDouble("offset", offset.toDouble())
                bookmark.putString("seasonId", seasonId)
                bookmark.putString("episodeId", episodeId)
                bookmark.putString("musicId", musicId)
                bookmark.putString("mode", mode.toString())
                seasonNumber?.let { bookmark.putInt("seasonNumber", it) }
                episodeNumber?.let { bookmark.putInt("episodeNumber", it) }
                val params = Arguments.createMap()
                params.putMap("putBookmark", bookmark)
                sendEvent(reactContext, "putBookmark", params, playerID)
                return Result.Success(Unit)
            }
        })
    }
}

/**
 * Lowercases with the default locale, so "Series" gives SERIES; "episode" and every other value
 * give EPISODE.
 */
fun getModeFrom(mode: String) : Mode {
    return when(mode.lowercase(Locale.getDefault())) {
        "episode" -> Mode.EPISODE
        "series" -> Mode.SERIES
        else -> Mode.EPISODE
    }
}

/**
 * Returns the number at key, truncated to Long, when the key exists and holds a number; 2500.9
 * gives 2500. A missing key or a value of another type, such as the string "5000", yields
 * defaultValue.
 */
fun getLongValue(config: ReadableMap, key: String, defaultValue: Long) : Long {
    if (config.hasKey(key) && ReadableType.Number == config.getType(key)) {
        return config.getDouble(key).toLong()
    }
    return defaultValue
}

/**
 * Returns null when decoderConfiguration is absent. When present, enableDecoderFallback defaults
 * to true and releaseDecoderOnBackground to false, and a key holding null also gets both defaults,
 * so {} gives DecoderConfiguration(true, false).
 */
fun hasDecoderConfiguration(
    playerConfigJS: ReadableMap
): DecoderConfiguration? {
    var decoderConfiguration: DecoderConfiguration? = null
    if (playerConfigJS.hasKey(DECODER_CONFIGURATION)) {
        val decoderConfigurationJS: ReadableMap? =
            playerConfigJS.getMap(DECODER_CONFIGURATION)
        val isDecoderFallbackEnabled =
            if (decoderConfigurationJS != null && decoderConfigurationJS
                    .hasKey(ENABLE_DECODER_FALLBACK)
            ) decoderConfigurationJS
                .getBoolean(ENABLE_DECODER_FALLBACK) else true
        val isReleaseDecoderOnBackgroundEnabled =
            if (decoderConfigurationJS != null && decoderConfigurationJS.hasKey(
                    RELEASE_DECODER_BACKGROUND
                )
            ) decoderConfigurationJS.getBoolean(
                RELEASE_DECODER_BACKGROUND
            ) else false
        decoderConfiguration = DecoderConfiguration(
            isDecoderFallbackEnabled,
            isReleaseDecoderOnBackgroundEnabled
        )
    }
    return decoderConfiguration
}

/**
 * Tests key presence only, so a key holding null still counts; the same holds for the two checks
 * below.
 */
fun hasBookmarkConfig(playerConfigJS: ReadableMap): Boolean {
    return playerConfigJS.hasKey(PLAYER_ARG_BOOKMARK_CONFIG)
}

fun hasStreamConcurrencyConfig(playerConfigJS: ReadableMap): Boolean {
    return playerConfigJS.hasKey(PLAYER_ARG_STREAM_CONCURRENCY_CONFIG)
}

fun hasHeartbeatConfig(playerConfigJS: ReadableMap): Boolean {
    return playerConfigJS.hasKey(PLAYER_ARG_HEARTBEAT_CONFIG)
}

/**
 * False when the key is absent.
 */
fun hasEnabledHeartbeatService(playerConfigJS: ReadableMap): Boolean {
    return if (playerConfigJS.hasKey(PLAYER_ARG_ENABLE_HEARTBEAT)) playerConfigJS.getBoolean(PLAYER_ARG_ENABLE_HEARTBEAT) else false
}


/**
 * Copies string entries into a Kotlin map and drops keys whose value reads as null, so {a: "x", b:
 * null} gives {a=x}. mutableMapOf keeps insertion order, which follows the key iterator.
 */
fun convertReadableMapToMap(readableMap: ReadableMap): Map<String, String> {
    val iterator = readableMap.keySetIterator()
    val map = mutableMapOf<String, String>()

    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        readableMap.getString(key)?.let {
            map[key] = it
        }
    }
    return map
}

/**
 * Turns the friendlyObstructions array into AdOverlayUIScope entries; an absent array gives an
 * empty list. An entry is kept only when its obstructionID resolves to a view and its purpose is
 * present; any other entry is skipped without error. For example, {purpose: "closeAd",
 * obstructionID: {type: "viewID", id: 42}} resolves tag 42 through UIManagerModule and yields a
 * scope with toUIScope("closeAd"), which is 1.
 */
fun toAdOverlayUIScopes(playerConfig: ReadableMap, reactContext: ReactApplicationContext) : List<AdOverlayUIScope> {
    val adOverlayUIScopes = mutableListOf<AdOverlayUIScope>()
    val friendlyObstructions = playerConfig.getArray(PLAYER_ARG_FRIENDLY_OBSTRUCTIONS) ?: return adOverlayUIScopes
    (0 until friendlyObstructions.size()).forEach { index ->
        val decorView = reactContext.currentActivity?.window?.decorView
        // The decor view of the current activity is looked up again for each entry. With no
        // current activity it is null, and nativeID lookups receive null.
        val viewScope = friendlyObstructions.getMap(index)?.run {
            var result : AdOverlayUIScope? = null
            // Conversion to view
            val uiScope = if (hasKey(AD_OVERLAY_UI_SCOPES_PURPOSE)) {
                getString(AD_OVERLAY_UI_SCOPES_PURPOSE)
            } else null
            val obstructionId = getMap(AD_OVERLAY_UI_SCOPES_OBSTRUCTION_ID)
            if(obstructionId != null) {
                val obstructionType = if(obstructionId.hasKey(AD_OVERLAY_UI_SCOPES_OBSTRUCTION_TYPE)) {
                    obstructionId.getString(AD_OVERLAY_UI_SCOPES_OBSTRUCTION_TYPE)
                } else null
                val view = if(obstructionType != null) {
                    // "nativeID" searches the decor view with TaggedViewRegistry by string id.
                    // "viewID" treats id as an integer React view tag and resolves it through
                    // UIManagerModule. Any other type yields no view.
                    if(obstructionType == "nativeID") {
                        TaggedViewRegistry.findViewByTag(decorView, obstructionId.getString(AD_OVERLAY_UI_SCOPES_ID))
                    } else if(obstructionType == "viewID") {
                        // If the module is unavailable, the safe call yields no view and the entry
                        // is skipped.
                        val uiManagerModule = reactContext.getNativeModule(UIManagerModule::class.java)
                        val viewTag = obstructionId.getInt(AD_OVERLAY_UI_SCOPES_ID)
                        uiManagerModule?.resolveView(viewTag)
                    } else null
                } else null
                if(view != null) {
                    // Both a resolved view and a purpose are required; toUIScope maps the purpose
                    // string to its integer scope.
                    result = if(uiScope != null) AdOverlayUIScope(view, toUIScope(uiScope)) else null
                } else result = null
            }
            result
        }
        if(viewScope != null) {
            adOverlayUIScopes.add(viewScope)
        }
    }

    return adOverlayUIScopes
}

/**
 *          TOJS
 *          Converts to ReadableMap hence js exposed
 */
fun toMediaMetadataInfoJs(mediaMetadata: MediaMetadata): WritableMap {
    // Builds a JS map of MediaMetadata fields under uppercase names. Text fields are copied as
    // strings, bitmaps become Base64 PNG strings through convertBitmapToBase64, and the duration
    // is sent as a double.
    val mediaMetadataInfoJS = Arguments.createMap()
    mediaMetadataInfoJS.putString(
        "DISPLAY_TITLE",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE)
    )
    mediaMetadataInfoJS.putString(
        "DISPLAY_SUBTITLE",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)
    )
    mediaMetadataInfoJS.putString(
        "TITLE",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE)
    )
    mediaMetadataInfoJS.putString(
        "ARTIST",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
    )
    // MediaMetadata.getLong returns 0 when no duration is stored, so JS then sees 0.
    mediaMetadataInfoJS.putDouble(
        "DURATION",
        mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION).toDouble()
    )
    mediaMetadataInfoJS.putString(
        "ALBUM",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM)
    )
    mediaMetadataInfoJS.putString(
        "AUTHOR",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_AUTHOR)
    )
    // Each of the three bitmap fields is PNG-compressed and Base64-encoded on every call.
    mediaMetadataInfoJS.putString(
        "ART",
        convertBitmapToBase64(mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART))
    )
    mediaMetadataInfoJS.putString(
        "ART_URI",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_ART_URI)
    )
    mediaMetadataInfoJS.putString(
        "ALBUM_ART",
        convertBitmapToBase64(mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART))

    )
    mediaMetadataInfoJS.putString(
        "ALBUM_ART_URI",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
    )
    mediaMetadataInfoJS.putString(
        "DISPLAY_ICON",
        convertBitmapToBase64(mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON))
    )
    mediaMetadataInfoJS.putString(
        "DISPLAY_ICON_URI",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)
    )
    mediaMetadataInfoJS.putString(
        "MEDIA_ID",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID)
    )
    mediaMetadataInfoJS.putString(
        "MEDIA_URI",
        mediaMetadata.getString(MediaMetadata.METADATA_KEY_MEDIA_URI)
    )

    return mediaMetadataInfoJS
}

/**
 * Bridge maps have no long setter, so duration and start go out as doubles.
 */
fun toBufferedInfoInfoJS(bufferedRange: BufferedRange): WritableMap {
    val bufferedRangeInfoJS = Arguments.createMap()
    bufferedRangeInfoJS.putDouble(BUFFER_INFO_DURATION, bufferedRange.duration.toDouble())
    bufferedRangeInfoJS.putDouble(BUFFER_INFO_START_TIME, bufferedRange.start.toDouble())
    return bufferedRangeInfoJS
}

/**
 * Long fields go out as doubles and int fields as ints, since WritableMap offers no long setter.
 */
fun toNetworkInfoInfoJS(networkInformation: NetworkInformation): WritableMap {
    val networkInfoJS = Arguments.createMap()
    networkInfoJS.putInt(NET_INFO_OBSERVED_BANDWIDTH, networkInformation.observedBandwidth)
    networkInfoJS.putDouble(NET_INFO_OBSERVED_BANDWIDTH_ESTIMATE, networkInformation.bandwidthEstimate.toDouble())
    networkInfoJS.putDouble(NET_INFO_BYTES_LOADED, networkInformation.bytesLoaded.toDouble())
    networkInfoJS.putString(NET_INFO_DATA_SPEC, networkInformation.dataSpec)
    networkInfoJS.putString(NET_INFO_DATA_TYPE, networkInformation.dataType)
    networkInfoJS.putDouble(NET_INFO_ELAPSED_REAL_TIME_MS, networkInformation.elapsedRealtimeMs.toDouble())
    networkInfoJS.putInt(NET_INFO_FORMAT_BITRATE, networkInformation.formatBitrate)
    networkInfoJS.putString(NET_INFO_FORMAT_ID, networkInformation.formatId)
    networkInfoJS.putInt(NET_INFO_FORMAT_AVERAGE_BITRATE, networkInformation.formatAverageBitrate)
    networkInfoJS.putString(NET_INFO_FORMAT_INFORMATION, networkInformation.formatInformation)
    networkInfoJS.putInt(NET_INFO_PEAK_BITRATE, networkInformation.formatPeakBitrate)
    networkInfoJS.putDouble(NET_INFO_LOAD_DURATION_MS, networkInformation.loadDurationMs.toDouble())
    networkInfoJS.putDouble(NET_INFO_MEDIA_START_TIME_MS, networkInformation.mediaStartTimeMs.toDouble())
    networkInfoJS.putString(NET_INFO_TRACK_TYPE, networkInformation.trackType)
    return networkInfoJS
}

/**
 * Matching is case-sensitive and exact, so any other string, including "LiveProgramStart", maps to
 * UNKNOWN.
 */
fun toStreamTimelineEvent(streamTimelineEvent: String): StreamTimelineEvent {
    return when (streamTimelineEvent) {
        "liveProgramStart" -> StreamTimelineEvent.LIVE_PROGRAM_START
        "liveProgramEnd" -> StreamTimelineEvent.LIVE_PROGRAM_END
        "liveEventStart" -> StreamTimelineEvent.LIVE_EVENT_START
        "blackout" -> StreamTimelineEvent.BLACKOUT
        "liveEventEnd" -> StreamTimelineEvent.LIVE_EVENT_END
        "overflowEventEnd" -> StreamTimelineEvent.OVERFLOW_EVENT_END
        "gameInfo" -> StreamTimelineEvent.GAME_INFO
        "gameEvent" -> StreamTimelineEvent.GAME_EVENT
        "unknown" -> StreamTimelineEvent.UNKNOWN
        else -> StreamTimelineEvent.UNKNOWN
    }
}

/**
 * Returns BlackoutMetadata only when blackoutAction is present, and null otherwise. A missing
 * blackoutUrl becomes an empty string, and an unrecognized action string becomes DENY through
 * toBlackoutAction, so {blackoutAction: "allow"} gives BlackoutMetadata(ALLOW, "").
 */
fun toStreamTimelineMetadata(streamTimelineMetadata: ReadableMap): StreamTimelineMetadata? {
    return if (streamTimelineMetadata.hasKey("blackoutAction")) {
        val blackoutUrl = if (streamTimelineMetadata.hasKey("blackoutUrl")) {
            streamTimelineMetadata.getString("blackoutUrl")
        } else {
            ""
        }

        val blackoutAction = if (streamTimelineMetadata.hasKey("blackoutAction")) {
            streamTimelineMetadata.getString("blackoutAction")?.let { toBlackoutAction(it) }
        } else {
            BlackoutAction.DENY
        }

        // A blackoutAction key that holds null yields null here instead of metadata.
        if (blackoutAction != null) {
            BlackoutMetadata(blackoutAction, blackoutUrl)
        } else {
            null
        }

    } else {
        null
    }
}

/**
 * Inverse of toBlackoutAction for the three known values, so a string converted to an action and
 * back reproduces "allow", "deny" or "allowWithUpgrade".
 */
fun toBlackoutActionJS(blackoutAction: BlackoutAction): String {
    return with(blackoutAction){
        when(this) {
            BlackoutAction.ALLOW -> "allow"
            BlackoutAction.DENY -> "deny"
            BlackoutAction.ALLOW_WITH_UPGRADE -> "allowWithUpgrade"
            else -> ""
        }
    }
}

/**
 * Produces the same field names that toStreamTimelineMetadata reads, with the action converted by
 * toBlackoutActionJS.
 */
fun toBlackoutMetadataJS(blackoutMetadata: BlackoutMetadata): WritableMap {
    val blackoutMetaDataMap = Arguments.createMap()
    blackoutMetaDataMap.putString("blackoutUrl", blackoutMetadata.blackoutUrl)
    blackoutMetaDataMap.putString("blackoutAction", toBlackoutActionJS(blackoutMetadata.blackoutAction))
    return blackoutMetaDataMap
}

/**
 * Matching is exact; unrecognized values give Action.NONE.
 */
fun toAction(suggestedAction: String): Action {
    return when (suggestedAction) {
        "startPlayback" -> Action.START_PLAYBACK
        "stopPlayback" -> Action.STOP_PLAYBACK
        "none" -> Action.NONE
        else -> Action.NONE
    }
}

/* Convert track cuepoints locally stored data into JS object to be passed on JS layer to the end user */
fun toTrackCuePoints(trackCuePointMetadata: TrackCuePointMetadata): WritableMap{
    val trackCuePointsJS = Arguments.createMap()
    trackCuePointsJS.putString(PE_TRACK_ALBUM_NAME, trackCuePointMetadata.trackAlbumName)
    trackCuePointsJS.putString(
        PE_TRACK_ALBUM_PUBLISHER,
        trackCuePointMetadata.trackAlbumPublisher
    )
    trackCuePointsJS.putString(PE_TRACK_ALBUM_YEAR, trackCuePointMetadata.trackAlbumYear)
    trackCuePointsJS.putString(PE_TRACK_ARTIST_NAME, trackCuePointMetadata.trackArtistName)
    trackCuePointsJS.putString(PE_TRACK_COVER_URL, trackCuePointMetadata.trackCoverURL)
    // The duration is written, as a double, only when it is non-null; otherwise the JS map lacks
    // the key.
    if (trackCuePointMetadata.trackDisplayDurationMs != null) {
        trackCuePointsJS.putDouble(
            PE_TRACK_DISPLAY_DURATION_MS,
            trackCuePointMetadata.trackDisplayDurationMs!!.toDouble()
        )
    }
    trackCuePointsJS.putString(PE_TRACK_DISPLAY_TITLE, trackCuePointMetadata.trackDisplayTitle)
    trackCuePointsJS.putString(PE_TRACK_ID, trackCuePointMetadata.trackID)
    return trackCuePointsJS
}

/**
 * Reads ad cue-point fields from JS. adID, adType, vastInline and vastRemote become null when
 * their keys are absent, and adTitle becomes an empty string when absent or null.
 */
fun toAdCuepoints(cuePointMetadataInfoJs: ReadableMap) :AdCuePointMetadata{
    val adID = if (cuePointMetadataInfoJs.hasKey(PE_AD_EVENT_ID)) {
        cuePointMetadataInfoJs.getString(PE_AD_EVENT_ID)
    } else {
        null
    }
    val adTitle          = cuePointMetadataInfoJs.getString(PE_AD_EVENT_TITLE)          ?: ""
    val adType          =   if (cuePointMetadataInfoJs.hasKey(PE_AD_EVENT_AD_TYPE)) {
        cuePointMetadataInfoJs.getString(PE_AD_EVENT_AD_TYPE)
    } else {
        null
    }
    val adDurationMs = if (cuePointMetadataInfoJs.hasKey(PE_TRACK_DISPLAY_DURATION_MS)) {
        cuePointMetadataInfoJs.getDouble(PE_TRACK_DISPLAY_DURATION_MS)
    } else {
        0.0
    }
    val vastInline = if (cuePointMetadataInfoJs.hasKey(PE_AD_EVENT_VAST_INLINE)) {
        cuePointMetadataInfoJs.getString(PE_AD_EVENT_VAST_INLINE)
    } else {
        null
    }
    val vastRemote = if (cuePointMetadataInfoJs.hasKey(PE_AD_EVENT_VAST_REMOTE)) {
        cuePointMetadataInfoJs.getString(PE_AD_EVENT_VAST_REMOTE)
    } else {
        null
    }

    // The duration is truncated to whole milliseconds, so 1500.9 becomes 1500, and 0 is used when
    // its key is absent.
    return AdCuePointMetadata(
        adID,
        adType,
        adTitle,
        adDurationMs.toLong(),
        vastInline,
        vastRemote
    )
}

/**
 * Writes the duration under the same key that toAdCuepoints reads, so a map produced here parses
 * back to the same values.
 */
fun toAdCuepointsInfoJs(cuePointMetadata: AdCuePointMetadata): WritableMap {
    val adCuepointsInfoJs = Arguments.createMap()

    adCuepointsInfoJs.putDouble(PE_TRACK_DISPLAY_DURATION_MS, cuePointMetadata.adDurationMs.toDouble())
    adCuepointsInfoJs.putString(PE_AD_EVENT_ID, cuePointMetadata.adID)
    adCuepointsInfoJs.putString(PE_AD_EVENT_AD_TYPE, cuePointMetadata.adType)
    adCuepointsInfoJs.putString(PE_AD_EVENT_TITLE, cuePointMetadata.adTitle)
    adCuepointsInfoJs.putString(PE_AD_EVENT_VAST_INLINE, cuePointMetadata.vastInline)
    adCuepointsInfoJs.putString(PE_AD_EVENT_VAST_REMOTE, cuePointMetadata.vastRemote)

    return adCuepointsInfoJs
}

fun toSweeperCuepointsInfoJs(sweeperCuePointMetadata: SweeperCuePointMetadata): WritableMap {
    val sweeperCuepointsInfoJs = Arguments.createMap()
    sweeperCuepointsInfoJs.putString(PE_SWEEPER_ID, sweeperCuePointMetadata.sweeperID)
    sweeperCuepointsInfoJs.putString(PE_SWEEPER_TITLE, sweeperCuePointMetadata.sweeperTitle)
    sweeperCuepointsInfoJs.putDouble(PE_SWEEPER_DURATION_MS, sweeperCuePointMetadata.sweeperDurationMs.toDouble())
    // The sweeper type's enum name, or null when no type is set.
    sweeperCuepointsInfoJs.putString(PE_SWEEPER_TYPE, sweeperCuePointMetadata.sweeperType?.name)
    return sweeperCuepointsInfoJs
}

fun toCuePointJS(item: Long): WritableMap {
    val cuePointJS = Arguments.createMap()
    // The Long position is sent as a double under cuePoint.
    cuePointJS.putDouble(IMA_CUE_POINT, item.toDouble())
    return cuePointJS
}

/**
 * Writes all variant fields plus displayName and isoLanguageCode. displayName is the language's
 * name in that language, with its first letter title-cased in the default locale, so "fr" gives
 * "Français".
 */
fun toTrackVariantInfoJS(variantInfo: TrackVariantInfo): WritableMap {
    val variantInfoJS = Arguments.createMap()
    variantInfoJS.putString("languageCode", variantInfo.languageCode)
    variantInfoJS.putString("mimeType", variantInfo.mimeType)
    variantInfoJS.putString("type", variantInfo.type.name)
    variantInfoJS.putInt("bitRate", variantInfo.bitRate)
    variantInfoJS.putInt("channelCount", variantInfo.channelCount)
    variantInfoJS.putString("codecs", variantInfo.codecs)
    variantInfoJS.putInt("sampleRate", variantInfo.sampleRate)
    variantInfoJS.putString("id", variantInfo.id)
    variantInfoJS.putInt("height", variantInfo.height)
    variantInfoJS.putInt("width", variantInfo.width)
    val locale = Locale(variantInfo.languageCode)
    val language = locale.getDisplayLanguage(locale)
    variantInfoJS.putString("displayName", language.replaceFirstChar { it.titlecase(java.util.Locale.getDefault()) })
    variantInfoJS.putString("isoLanguageCode", variantInfo.iso3LanguageCode)
    return variantInfoJS
}

/**
 * Reverses toTrackVariantInfoJS for the fields it reads. languageCode, mimeType and type are
 * required, and type must name a TrackVariantInfo.Type constant exactly. Optional ints apply only
 * when their key exists, and codecs and id only when non-null. bitRate, displayName and
 * isoLanguageCode are not read.
 */
fun trackVariantInfoFrom(variantInfoJS: ReadableMap): TrackVariantInfo {
    val trackVariantInfoBuilder = TrackVariantInfo.Builder()
        .languageCode(requireNotNull(variantInfoJS.getString("languageCode")))
        .mimeType(requireNotNull(variantInfoJS.getString("mimeType")))
        .type(TrackVariantInfo.Type.valueOf(requireNotNull(variantInfoJS.getString("type"))))
    if (variantInfoJS.hasKey("channelCount")) {
        trackVariantInfoBuilder.channelCount(variantInfoJS.getInt("channelCount"))
    }
    if (variantInfoJS.hasKey("sampleRate")) {
        trackVariantInfoBuilder.sampleRate(variantInfoJS.getInt("sampleRate"))
    }
    if (variantInfoJS.hasKey("height")) {
        trackVariantInfoBuilder.height(variantInfoJS.getInt("height"))
    }
    if (variantInfoJS.hasKey("width")) {
        trackVariantInfoBuilder.width(variantInfoJS.getInt("width"))
    }
    variantInfoJS.getString("codecs")?.let {
        trackVariantInfoBuilder.codecs(it)
    }
    variantInfoJS.getString("id")?.let {
        trackVariantInfoBuilder.id(it)
    }
    return trackVariantInfoBuilder.build()
}

fun toVideoResolution(videoResolution: VideoResolution): WritableMap {
    val videoResolutionJS = Arguments.createMap()
    videoResolutionJS.putInt(VIDEO_RESOLUTION_HEIGHT, videoResolution.height)
    videoResolutionJS.putInt(VIDEO_RESOLUTION_WIDTH, videoResolution.width)
    return videoResolutionJS
}

fun toDecoderInfoJS(decoderInfo: DecoderInfo): WritableMap {
    val decoderInfoJS = Arguments.createMap()
    decoderInfoJS.putString(DECODER_INFO_CODEC_NAME, decoderInfo.codecName)
    // The codec type goes out as its toString form.
    decoderInfoJS.putString(DECODER_INFO_CODEC_TYPE, decoderInfo.codecType.toString())
    return decoderInfoJS
}

/**
 * Flattens StreamInformation for JS, nesting the buffered range, both decoder infos and the video
 * resolution as child maps built by the helpers above. Values written with putInt are truncated by
 * toInt, so a fractional displayed frame rate of 29.97 becomes 29. Times, stall rate, stall wait
 * ratio and bitrate go out as doubles.
 */
fun toStreamInfoInfoJS(streamInformation: StreamInformation, isLive: Boolean): WritableMap {
    val streamInfoJS = Arguments.createMap()
    streamInfoJS.putDouble(STREAM_INFO_START_UP_TIME, streamInformation.startupTimeMs.toDouble())
    streamInfoJS.putMap(
        STREAM_INFO_BUFFERED_RANGE,
        toBufferedInfoInfoJS(streamInformation.bufferedRange)
    )
    streamInfoJS.putInt(
        STREAM_INFO_DECODED_FRAME_RATE,
        streamInformation.decodedFrameRate.toInt()
    )
    streamInfoJS.putInt(
        STREAM_INFO_DISPLAYED_FRAME_RATE,
        streamInformation.displayedFrameRate.toInt()
    )
    streamInfoJS.putInt(
        STREAM_INFO_DROPPED_DECODED_FRAME_COUNT,
        streamInformation.droppedDecodedFrameCount.toInt()
    )
    streamInfoJS.putInt(
        STREAM_INFO_DROPPED_DISPLAYABLE_FRAME_COUNT,
        streamInformation.droppedDisplayableFrameCount.toInt()
    )
    streamInfoJS.putMap(
        STREAM_INFO_AUDIO_DECODER_INFO,
        toDecoderInfoJS(streamInformation.audioDecoderInfo)
    )
    streamInfoJS.putMap(
        STREAM_INFO_VIDEO_DECODER_INFO,
        toDecoderInfoJS(streamInformation.videoDecoderInfo)
    )
    streamInfoJS.putInt(
        STREAM_INFO_DROPPED_TO_KEY_FRAME_COUNT,
        streamInformation.droppedToKeyframeCount.toInt()
    )
    streamInfoJS.putDouble(STREAM_INFO_TOTAL_PLAY_TIME_MS, streamInformation.totalPlayTimeMs.toDouble())
    streamInfoJS.putDouble(
        STREAM_INFO_TOTAL_PAUSED_TIME_MS,
        streamInformation.totalPausedTimeMs.toDouble()
    )
    streamInfoJS.putInt(STREAM_INFO_NUMBER_OF_STALLS, streamInformation.numberOfStalls.toInt())
    streamInfoJS.putDouble(STREAM_INFO_STALL_RATE, streamInformation.stallRate.toDouble())
    streamInfoJS.putDouble(STREAM_INFO_STALL_WAIT_RATIO, streamInformation.stallWaitRatio.toDouble())
    streamInfoJS.putDouble(
        STREAM_INFO_TIME_WEIGHTED_INDICATED_BITRATE,
        streamInformation.timeWeightedIndicatedBitRate.toDouble()
    )
    streamInfoJS.putDouble(STREAM_INFO_TOTAL_STALL_TIME_MS, streamInformation.totalStallTimeMs.toDouble())
    streamInfoJS.putDouble(
        STREAM_INFO_VIDEO_FRAME_PROCESSING_OFFSET_AVERAGE,
        streamInformation.videoFrameProcessingOffsetAverage.toDouble()
    )
    streamInfoJS.putMap(
        STREAM_INFO_VIDEO_RESOLUTION,
        toVideoResolution(streamInformation.videoResolution)
    )
    // programWatchedDurationMs is added only when isLive is true; otherwise the map lacks that
    // key.
    if (isLive) {
        streamInfoJS.putDouble(
            STREAM_INFO_PROGRAM_WATCHED_DURATION_MS,
            (streamInformation.programWatchedDurationMs).toDouble()
        )
    }
    return streamInfoJS
}

/**
 * Compresses the bitmap as PNG and encodes it with Base64.DEFAULT, which inserts line breaks into
 * long output; any exception gives null. PNG is lossless, so the quality argument of 100 does not
 * change the output.
 */
@Suppress("DEPRECATION")
fun convertBitmapToBase64(bitmap: Bitmap?): String? {
    return try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        if(bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        }
        val encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        encoded
    } catch (e: Exception) {
        null
    }
}

/**
 * Both positions are sent as ints through toInt. playerContext defaults to the name of
 * PlayerContext.MAIN.
 */
fun toProgressUpdateJS(
        currentTimeInWindowMillis: Long, currentWindowDurationMillis: Long,
        playerContext: String = PlayerContext.MAIN.name
): WritableMap {
     val progressUpdateJS = Arguments.createMap()
     progressUpdateJS.putInt(
             "currentPosition",
             currentTimeInWindowMillis.toInt()
     )
     progressUpdateJS.putInt("duration", currentWindowDurationMillis.toInt())
     progressUpdateJS.putString("playerContext",playerContext) // add playerContext to progress Update event
     return progressUpdateJS
}

fun toVariantInfoJS(variantInfo: TrackVariantInfo): WritableMap {
    return Arguments.createMap()
}

fun toPlaybackStateJS(
        playbackState: PlaybackState,
        bufferingState: BufferingState,
        seekingState: SeekingState
): WritableMap {
    // Each state goes out as its enum name.
    val playbackStateJS = Arguments.createMap()
    playbackStateJS.putString("playbackState", playbackState.name)
    playbackStateJS.putString("bufferingState", bufferingState.name)
    playbackStateJS.putString("seekingState", seekingState.name)
    return playbackStateJS
}

/**
 * Wraps the map built by toErrorJS under the error key.
 */
fun toPlayerErrorJS(error: Error): WritableMap {
    val errorJS = Arguments.createMap()
    errorJS.putMap("error", toErrorJS(error))
    return errorJS
}

/**
 * Sends the string forms carried by the event and the action. streamTimelineMetadata is attached
 * only for the five supported metadata types, each converted by its own helper; null or any other
 * type leaves the key out.
 */
fun toPlayerEventJS(
    streamTimelineEvent: StreamTimelineEvent,
    suggestedAction: Action,
    streamTimelineMetadata: StreamTimelineMetadata? = null
): WritableMap {
    val playerEventMap = Arguments.createMap()
    playerEventMap.putString("streamTimelineEvent", streamTimelineEvent.eventString)
    playerEventMap.putString("suggestedAction", suggestedAction.actionString)

    if (streamTimelineMetadata is BlackoutMetadata) {
        val metaDataMap = toBlackoutMetadataJS(streamTimelineMetadata)
        playerEventMap.putMap(
            "streamTimelineMetadata",
            metaDataMap
        )
    }
    if (streamTimelineMetadata is TrackCuePointMetadata) {
        playerEventMap.putMap(
            "streamTimelineMetadata",
            toTrackCuePoints(streamTimelineMetadata)
        )
    }

    if (streamTimelineMetadata is AdCuePointMetadata) {
        playerEventMap.putMap(
            "streamTimelineMetadata",
            toAdCuepointsInfoJs(streamTimelineMetadata)
        )
    }

    if (streamTimelineMetadata is SweeperCuePointMetadata) {
        playerEventMap.putMap(
            "streamTimelineMetadata",
            toSweeperCuepointsInfoJs(streamTimelineMetadata)
        )
    }

    if (streamTimelineMetadata is ProgramInfo) {
        playerEventMap.putMap(
            "streamTimelineMetadata",
            toProgramInfoJS(streamTimelineMetadata)
        )
    }

    return playerEventMap
}

/**
 * Reuses the heartbeat key names, so JS reads pgmId, pgmStartTime, pgmEndTime and isPgmBlackout.
 */
internal fun toProgramInfoJS(programInfo: ProgramInfo): WritableMap {
    val metaDataMap = Arguments.createMap()
    metaDataMap.putString(PLAYER_HEARTBEAT_KEY_PROGRAM_ID, programInfo.programId)
    metaDataMap.putString(PLAYER_HEARTBEAT_KEY_PROGRAM_START_TIME, programInfo.programStartTime)
    metaDataMap.putString(PLAYER_HEARTBEAT_KEY_PROGRAM_END_TIME, programInfo.programEndTime)
    metaDataMap.putBoolean(PLAYER_HEARTBEAT_KEY_IS_PROGRAM_BLACKOUT, programInfo.isBlackout)
    return metaDataMap
}

/**
 * Drops the event silently when reactContext is null. Otherwise it writes playerID into params,
 * which changes the caller's map, and emits the event through RCTDeviceEventEmitter to JS
 * listeners registered under eventName.
 */
private fun sendEvent(reactContext: ReactContext?, eventName: String, params: WritableMap, playerID: Int) {
    if (reactContext == null) {
        return
    }
    Log.d("QpNxgPlayer", "sendEvent: >>"+eventName+"<<")
    params.putInt("playerID", playerID)
    reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
}

/**
 * Matching is case-sensitive, and any unrecognized string, including "Allow", gives DENY.
 */
fun toBlackoutAction(blackoutAction: String): BlackoutAction {
    return when (blackoutAction) {
        "deny" -> BlackoutAction.DENY
        "allow" -> BlackoutAction.ALLOW
        "allowWithUpgrade" -> BlackoutAction.ALLOW_WITH_UPGRADE
        else -> BlackoutAction.DENY
    }
}

/**
 * Lowercases with the default locale, so "PlayReady" gives PLAYREADY. Unknown values give
 * WIDEVINE, not NONE.
 */
fun toDrmType(drmType: String): DrmType {
    return when (drmType.lowercase(Locale.getDefault())) {
        "playready" -> DrmType.PLAYREADY
        "widevine" -> DrmType.WIDEVINE
        "none" -> DrmType.NONE
        else -> DrmType.WIDEVINE
    }
}

/**
 * Maps purpose strings to the integer scope passed to AdOverlayUIScope. Matching is
 * case-sensitive, and anything unrecognized, including a misspelling, gives 2.
 */
fun toUIScope(uiScopeString: String) : Int {
    return when(uiScopeString) {
        "closeAd" -> 1
        "playbackControls" -> 0
        "notVisible" -> 3
        else -> 2
    }
}

/**
 * Case-insensitive mapping to the player MediaType that accepts both "ss" and "smooth_streaming".
 * Unknown strings, including "mp4", give OTHER.
 */
fun toPlayerMediaType(mediaType: String): MediaType {
    return when (mediaType.lowercase(Locale.getDefault())) {
        "ss" -> MediaType.SMOOTH_STREAMING
        "smooth_streaming" -> MediaType.SMOOTH_STREAMING
        "hls" -> MediaType.HLS
        "dash" -> MediaType.DASH
        "other" -> MediaType.OTHER
        else -> MediaType.OTHER
    }
}

/**
 * Maps the same strings to the platform model's MediaType, which also has MP4. Unknown strings
 * give DASH here, unlike toPlayerMediaType.
 */
fun toMediaType(mediaType: String): com.ixletor.vstb7.platform.model.MediaType {
    return when (mediaType.lowercase(Locale.getDefault())) {
        "dash" -> com.ixletor.vstb7.platform.model.MediaType.DASH
        "hls" -> com.ixletor.vstb7.platform.model.MediaType.HLS
        "ss" -> com.ixletor.vstb7.platform.model.MediaType.SMOOTH_STREAMING
        "smooth_streaming" -> com.ixletor.vstb7.platform.model.MediaType.SMOOTH_STREAMING
        "mp4" -> com.ixletor.vstb7.platform.model.MediaType.MP4
        else -> com.ixletor.vstb7.platform.model.MediaType.DASH
    }
}

/**
 * Writes the playlist item's URL, media type, ad tag URL, media id, download ID, metadata and
 * custom metadata. The optional ad and download configurations are read with safe calls, so a
 * missing one writes a null value.
 */
fun toMediaPlaylistItemInfoJS(mediaPlaylistItem: MediaPlaylistItem): WritableMap {
    val mediaPlaylistItemInfoJS = Arguments.createMap()
    mediaPlaylistItemInfoJS.putString(
        CONTENT_URL,
        mediaPlaylistItem.baseConfiguration.contentURL
    )
    mediaPlaylistItemInfoJS.putString(
        PLAYER_ARG_MEDIA_TYPE,
        mediaPlaylistItem.baseConfiguration.mediaType.toString()
    )
    mediaPlaylistItemInfoJS.putString(PLAYER_ARG_AD_URL, mediaPlaylistItem.adsConfiguration?.adRequest?.adTagUrl)
    mediaPlaylistItemInfoJS.putString(MEDIA_ID, mediaPlaylistItem.baseConfiguration.mediaId)
    mediaPlaylistItemInfoJS.putString(
        PLAYER_ARG_DOWNLOAD_ID,
        mediaPlaylistItem.downloadConfiguration?.downloadID
    )
    // Converted with toMediaMetadataInfoJs; when no metadata exists, a null map is written.
    val mediaMetadata = mediaPlaylistItem.baseConfiguration.mediaMetadata?.let {
        toMediaMetadataInfoJs(it)
    }

    mediaPlaylistItemInfoJS.putMap(
        PLAYER_ARG_MEDIA_METADATA,
        mediaMetadata
    )
    mediaPlaylistItemInfoJS.putString(
        PLAYER_ARG_CUSTOM_METADATA,
        mediaPlaylistItem.baseConfiguration.customMetadata
    )

    return mediaPlaylistItemInfoJS
}

/**
 * Builds a MediaPlaylistItem from a JS map. Missing contentURL, adTagUrl and downloadID become
 * empty strings, and a missing mediaType becomes OTHER. Ads and download configurations are always
 * created, even when their strings are empty, and the second and fifth constructor arguments are
 * null.
 */
fun toMediaPlaylistItem(mediaPlaylistItemJS: ReadableMap): MediaPlaylistItem {
    val contentURL = mediaPlaylistItemJS.getString(CONTENT_URL) ?: ""
    // Uses toPlayerMediaType, so "HLS" and "hls" both work, unlike the MediaType.valueOf call in
    // playerBuilderFrom.
    val mediaType: MediaType  = mediaPlaylistItemJS.getString(PLAYER_ARG_MEDIA_TYPE)?.let {
        toPlayerMediaType(it)
    } ?: MediaType.OTHER
    val mediaId = mediaPlaylistItemJS.getString(MEDIA_ID)

    val mediaMetadata = mediaPlaylistItemJS.getMap(PLAYER_ARG_MEDIA_METADATA)?.let {
        toMediaMetadata(it)
    }
    val customMetadata = mediaPlaylistItemJS.getString(
        PLAYER_ARG_CUSTOM_METADATA)
    val adTagUrl = mediaPlaylistItemJS.getString(PLAYER_ARG_AD_URL) ?: ""
    val adRequest = MediaPlaylistItem.AdsConfiguration.AdRequest(adTagUrl)
    val downloadId = mediaPlaylistItemJS.getString(PLAYER_ARG_DOWNLOAD_ID) ?: ""


    val configuration = MediaPlaylistItem.BaseConfiguration(contentURL, mediaType, mediaId, mediaMetadata, customMetadata)
    val adsConfiguration = MediaPlaylistItem.AdsConfiguration(adRequest)
    val downloadConfiguration =
        MediaPlaylistItem.DownloadConfiguration(downloadId)


    return MediaPlaylistItem(
        configuration,
        null,
        adsConfiguration,
        downloadConfiguration,
        null
    )
}


/**
 * Builds platform MediaMetadata by prefixing each JS key with android.media.metadata., so a JS key
 * TITLE becomes the platform title key. Only DURATION is stored as a long, truncated; every other
 * key is stored as a string and skipped when null or blank. {TITLE: "Pilot", DURATION: 125000.6,
 * ARTIST: "  "} gives title "Pilot" and duration 125000, with no artist.
 */
fun toMediaMetadata(readableMap: ReadableMap): MediaMetadata {
    val mediaMetadataBuilder = MediaMetadata.Builder()

    val iterator = readableMap.keySetIterator()
    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        when (val formatKey = "android.media.metadata.$key") {
            MEDIA_METADATA_DURATION -> {
                mediaMetadataBuilder.putLong(
                    formatKey, readableMap.getDouble(key).toLong()
                )
            }
            else -> {
                // trim applies only to the emptiness check, so the stored value keeps its
                // surrounding spaces; " Pilot " is stored as is.
                if (readableMap.getString(key)?.trim()?.isNotEmpty() == true) {
                    mediaMetadataBuilder.putString(formatKey, readableMap.getString(key))
                }
            }
        }
    }

    return mediaMetadataBuilder.build()
}

/** Remaining or elapsed time as the player labels show it (HH:MM:SS). */
fun convertToReadableTimeFormat(timeMs: Long): String = com.ixletor.vstb7.util.formatTimeInHHMMSS(timeMs)
