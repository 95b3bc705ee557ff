/*
 * Translates between React Native bridge data and the native SDK's models. Reader functions take
 * ReadableMap objects sent from JavaScript and build config, asset, bookmark and error objects.
 * Writer functions turn SDK results into WritableNativeMap and WritableNativeArray values that can
 * be sent back across the bridge. Readers find their fields through the key constants declared
 * below. Required fields go through `!!` or requireNotNull, so a missing or null value throws.
 * Optional fields are guarded with hasKey or a null check. The one piece of shared state is the
 * Moshi instance, which both toNativeObject and toJsonString use.
 */
@file:JvmName("ConversionUtils")

package com.ixletor

import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.ixletor.playback.toMediaType
import com.ixletor.playback.toDrmType
import com.ixletor.util.MapUtil
import com.ixletor.vstb7.HttpClientConfiguration
import com.ixletor.vstb7.bookmarks.internal.model.SortByType
import com.ixletor.vstb7.bookmarks.internal.model.SortOrderType
import com.ixletor.vstb7.bookmarks.model.BookmarksPutRecord
import com.ixletor.vstb7.bookmarks.model.BookmarksRecord
import com.ixletor.vstb7.bookmarks.model.EpisodeBookmarkRecord
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.performance.DecoderInfo
import com.ixletor.vstb7.platform.DisplayResolution
import com.ixletor.vstb7.platform.PlatformAuthConfig
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.platform.model.AdContentPosition
import com.ixletor.vstb7.platform.model.AdMetadata
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.Delivery
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import com.ixletor.vstb7.platform.model.PartnerPlatformAsset
import com.ixletor.vstb7.platform.model.PlatformAsset
import com.ixletor.vstb7.platform.model.PlaybackMode
import com.ixletor.vstb7.platform.model.Quality
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.ixletor.vstb7.player.promo.Promo
import com.squareup.moshi.Moshi
import jsonadapter.AdapterFactory
import java.io.IOException
import java.lang.reflect.Type

/**
 * Built once when the file's class is initialised and reused for every JSON conversion here.
 * AdapterFactory is registered so that its adapters are tried along with Moshi's built-in ones.
 */
private val moshi = Moshi.Builder()
  .add(AdapterFactory())
  .build()

/**
 * Keys written by toDeviceDecoderInfoJs. WIDTH and HEIGHT are also reused inside the keyframe map
 * built by toContentAuthTokenJS.
 */
internal const val DECODER_NAME = "decoderName"
internal const val DECODER_COUNT = "decoderCount"
internal const val HEIGHT = "height"
internal const val WIDTH = "width"
internal const val SECURE_CODEC_NAME = "secure"
internal const val MAX_DECODER_INSTANCES = 0

/**
 * Keys whose values platformClientFrom reads lazily through property getters.
 */
private const val PLATFORM_CLIENT_PROP_KEY_CLIENT_TYPE = "type"
private const val PLATFORM_CLIENT_PROP_KEY_CLIENT_ID = "id"

/**
 * Keys written for each promo element by toPromoJS. PROMO_TYPE uses the same text as
 * CAST_CATALOG_TYPE, so both read or write "catalogType".
 */
const val PROMO_TYPE = "catalogType"
const val PROMO_CONTENT_ID = "contentId"
const val PROMO_DURATION = "duration"
const val PROMO_START = "start"
const val PROMO_END_TIME_OFFSET = "end"
const val PROMO_SKIPPABLE = "skippable"
const val PROMO_SKIP_OFFSET = "skipOffset"

/**
 * One key set used by both errorObjectFrom when reading and toErrorJS when writing, so JavaScript
 * sees the same field names in both directions.
 */
private const val ERROR_PROP_KEY_MESSAGE = "errorDescription"
private const val ERROR_PROP_KEY_CONTEXT = "contextDescription"
private const val ERROR_PROP_KEY_INTERNAL_ERROR = "internalError"
private const val ERROR_PROP_KEY_CODE = "errorCode"

/**
 * Keys read by castAuthConfigFrom. Media ID, type, image URI, title, consumption, catalog and DRM
 * type are required there; the rest are optional.
 */
const val CAST_MEDIA_ID = "mediaID"
const val CAST_MEDIA_TYPE = "mediaType"
const val CAST_IMAGE_URI = "imageURI"
const val CAST_TITLE = "title"
const val CAST_CONSUMPTION_TYPE = "consumptionType"
const val CAST_CATALOG_TYPE = "catalogType"
const val CAST_DRM_TYPE = "drmType"
const val CAST_BOOKMARK_MODE = "mode"
const val CAST_EVENT_ID = "eventId"
const val CAST_START_TIME = "startTime"
const val CAST_END_TIME = "endTime"
const val CAST_BOOKMARK_CONTENT_ID = "contentId"
const val CAST_URL_PARAMETERS = "urlParameters"
const val CAST_PLAYBACK_MODE = "playbackMode"
const val CAST_INITIAL_TIME = "initialPlaybackPositionMs"
const val CAST_BOOKMARK_DATA = "customBookmarkData"
const val NEXT_EPISODE_DETAILS = "nextEpisodeDetails"

/**
 * Bookmark keys used by toBookmarkRecordJS and by the cast bookmark parsing.
 * BOOKMARK_RECORD_CONTENT_ID and BOOKMARK_RECORD_ITEM_ID both hold "itemId".
 */
const val BOOKMARK_RECORD_CONTENT_ID = "itemId"
const val BOOKMARK_RECORD_MUSIC_ID = "musicId"
const val BOOKMARK_RECORD_SEASON_ID = "seasonId"
const val BOOKMARK_RECORD_EPISODE_ID = "episodeId"
const val BOOKMARK_RECORD_OFFSET = "offset"
const val BOOKMARK_RECORD_MODE = "mode"    //series or episode
const val BOOKMARK_RECORD_EPISODE_NUMBER = "episodeNumber"
const val BOOKMARK_RECORD_SEASON_NUMBER = "seasonNumber"
private const val BOOKMARK_RECORD_ITEM_ID = "itemId"
private const val BOOKMARK_RECORD_TIMESTAMP = "updatedTimestamp"

/**
 * Only key read by bookmarksServiceConfigFrom.
 */
private const val BOOKMARK_SERVICE_ENDPOINT = "bookmarkServiceEndpoint"

/**
 * Paging and sorting keys read by bookmarkServiceParamsFrom. Their values are passed on
 * unconverted.
 */
private const val BOOKMARK_PARAM_PAGE_NUMBER = "pageNumber"
private const val BOOKMARK_PARAM_PAGE_SIZE = "pageSize"
private const val BOOKMARK_PARAM_SORT_BY = "sortBy"
private const val BOOKMARK_PARAM_SORT_ORDER = "sortOrder"

const val PLAYER_EVENT_PUT_BOOKMARK = "putBookmark"
const val PLAYER_EVENT_DELETE_BOOKMARK = "deleteBookmark"

/**
 * Keys read by subtitleStyleParamsFrom and qualitySelectionParamsFrom.
 */
private const val PLAYER_SUBTITLE_FONT_SIZE = "subtitleFontSize"
private const val PLAYER_SUBTITLE_BACKGROUND_COLOR = "subtitleBackgroundColor"
private const val PLAYER_SUBTITLE_FOREGROUND_COLOR = "subtitleForegroundColor"
private const val PLAYER_QUALITY_SELECTION_TYPE = "qualitySelectionType"
private const val PLAYER_QUALITY_SELECTION_BIT_RATE = "qualitySelectionBitRate"
const val PLAYER_ARG_IS_RPC_MODE = "isRpcMode"

/**
 * Keys read by platformAuthConfigFrom. All four are required.
 */
private const val PLATFORM_AUTH_PROP_KEY_ENDPOINT = "endpointURL"
private const val PLATFORM_AUTH_PROP_KEY_CLIENT_ID = "clientID"
private const val PLATFORM_AUTH_PROP_KEY_CLIENT_SECRET = "clientSecret"
private const val PLATFORM_AUTH_PROP_KEY_XCLIENTID = "xClientID"

/**
 * Keys read by contentAuthConfigFrom. The platform client entry is a nested map handed to
 * platformClientFrom.
 */
private const val CONTENT_AUTH_PROP_KEY_CLIENT_REG_ENDPOINT = "clientRegistrationEndpointURL"
private const val CONTENT_AUTH_PROP_KEY_PLATFORM_CLIENT = "platformClient"
private const val CONTENT_AUTH_PROP_KEY_CONTENT_AUTH_ENDPOINT = "contentAuthEndpointURL"
private const val CONTENT_AUTH_PROP_KEY_LICENSE_REFRESH_ENDPOINT = "licenseRefreshEndPointURL"
private const val CONTENT_AUTH_PROP_KEY_SYNDICATION_SSO_ENDPOINT = "syndicationSSOEndPointURL"

/**
 * Output keys written by toContentAuthTokenJS. Many of them are emitted only when the token field
 * is non-null.
 */
private const val CONTENT_AUTH_TOKEN_KEY_CONTENT_SOURCE_ID = "contentSourceId"
private const val CONTENT_AUTH_TOKEN_KEY_CONTENT_ID = "contentID"
private const val CONTENT_AUTH_STREAM_ID = "streamId"
private const val CONTENT_AUTH_TOKEN_KEY_CONTENT_URL = "contentURL"
private const val CONTENT_AUTH_TOKEN_KEY_MEDIA_TYPE = "mediaType"
private const val CONTENT_AUTH_TOKEN_KEY_DRM_TYPE = "drmType"
private const val CONTENT_AUTH_TOKEN_KEY_LICENSE_URL = "licenseURL"
private const val CONTENT_AUTH_TOKEN_KEY_HEARTBEAT_FLAG = "heartbeatFlag"
private const val CONTENT_AUTH_TOKEN_KEY_HEARTBEAT_FREQ = "heartbeatFreq"
private const val CONTENT_AUTH_TOKEN_KEY_HEARTBEAT_TOKEN = "heartbeatToken"
private const val CONTENT_AUTH_TOKEN_KEY_LIVEPLAYBACKMODE = "livePlaybackMode"
private const val CONTENT_AUTH_TOKEN_KEY_SSAI_ENABLED = "isSSAIEnabled"
private const val CONTENT_AUTH_TOKEN_KEY_ASSET_KEY = "assetKey"
private const val CONTENT_AUTH_TOKEN_KEY_RENTAL_EXPIRY_TIME = "rentalExpiryTime"
private const val CONTENT_AUTH_TOKEN_KEY_PROGRAM_ID = "pgmId"
private const val CONTENT_AUTH_TOKEN_KEY_PROGRAM_START_TIME = "pgmStartTime"
private const val CONTENT_AUTH_TOKEN_KEY_PROGRAM_END_TIME = "pgmEndTime"
private const val CONTENT_AUTH_TOKEN_KEY_IS_PROGRAM_BLACKOUT = "isPgmBlackout"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_START_TIME = "liveStartTime"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_END_TIME = "liveEndTime"
private const val CONTENT_AUTH_TOKEN_KEY_AD_TYPE = "adType"
private const val CONTENT_AUTH_TOKEN_REFRESH_TOKEN = "licenseRefreshToken"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_360_ENABLED = "live360Enabled"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_360_START_TIME = "live360StartTime"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_360_END_TIME = "live360EndTime"
private const val CONTENT_AUTH_TOKEN_KEY_LIVE_360_CONTENT_ID = "live360ContentId"
private const val CONTENT_AUTH_TOKEN_KEY_CSAI_AD_CUE_POINT_VAST = "csaiAdCuePointVast"
private const val CONTENT_AUTH_TOKEN_KEY_CSAI_AD_CUE_POINT_VMAP = "csaiAdCuePointVmap"

/**
 * Holds the token's custom map after conversion through MapUtil.toReadableMap.
 */
private const val CONTENT_AUTH_TOKEN_KEY_CUSTOM = "custom"

/**
 * Per-element keys for each cue point map built by toCsaiAdCuePointVastJS.
 */
private const val CSAI_AD_CUE_POINT_VAST_START = "start"
private const val CSAI_AD_CUE_POINT_VAST_TYPE = "type"
private const val CSAI_AD_CUE_POINT_VAST_END = "end"
private const val CSAI_AD_CUE_POINT_VAST_PROVIDER = "provider"
private const val CSAI_AD_CUE_POINT_VAST_URL = "url"
/**
 * Keys read by platformAssetFrom. Enum-valued entries must hold exact constant names because they
 * go through valueOf.
 */
private const val PLATFORM_ASSET_CONSUMPTION_TYPE = "consumptionType"
private const val PLATFORM_ASSET_MEDIA_ID = "mediaID"
private const val PLATFORM_ASSET_DELIVERY_TYPE = "deliveryType"
private const val PLATFORM_ASSET_MEDIA_TYPE = "mediaType"
private const val PLATFORM_ASSET_CATALOG_TYPE = "catalogType"
private const val PLATFORM_ASSET_DRM_TYPE = "drmType"
private const val PLATFORM_ASSET_QUALITY = "quality"
private const val PLATFORM_ASSET_PLAYBACK_MODE = "playbackMode"
private const val PLATFORM_ASSET_LIVE_START_TIME = "liveStartTime"
private const val PLATFORM_ASSET_LIVE_END_TIME = "liveEndTime"
private const val PLATFORM_ASSET_DISABLE_SSAI = "disableSSAI"
private const val PLATFORM_ASSET_PRIMARY_CONTENT_ID = "primaryContentId"
/**
 * Same text as CAST_URL_PARAMETERS. Asset parsing and cast parsing therefore read the same
 * "urlParameters" entry, but they handle it differently.
 */
private const val URL_PARAMETERS = "urlParameters"
/**
 * Keys read by httpClientConfigFrom, where every one of them is optional.
 */
private const val BASE_NETWORK_FAILURE_RETRY_DELAY_MS = "baseNetworkFailureRetryDelayMs"
private const val CONNECTION_TIMEOUT = "connectionTimeout"
private const val USER_AGENT = "userAgent"
private const val RETRY_ON_NETWORK_FAILURE = "retryOnNetworkFailure"
private const val READ_TIMEOUT = "readTimeout"
private const val MAX_NETWORK_FAILURE_RETRY_COUNT = "maxNetworkFailureRetryCount"
/**
 * Single key written by toUserAuthCallbackParams.
 */
private const val USER_AUTH_DELEGATE_CALLBACK_ID = "userAuthCallbackID"
/**
 * Keys of the map built by toDeviceSecurityJS.
 */
private const val IS_DEVICE_SECURE = "isSecure"
private const val DEVICE_SECURITY_FAILURE_REASON = "failureReason"

/**
 * Keys read by partnerPlatformAssetFrom. A null for any of them makes that function return null.
 */
private const val PARTNER_PLATFORM_ASSET_MEDIA_ID = "mediaID"
private const val PARTNER_PLATFORM_ASSET_CONSUMPTION_TYPE = "consumptionType"
private const val PARTNER_PLATFORM_ASSET_CATALOG_TYPE = "catalogType"

/**
 * Keys written by toPartnerAuthorizationDataJS.
 */
private const val PARTNER_AUTH_TOKEN_CONTENT_ID = "contentId"
private const val PARTNER_AUTH_TOKEN_DEEPLINK_URL = "deeplinkUrl"
private const val PARTNER_AUTH_TOKEN_DEEP_LINK_TOKEN = "deeplinkToken"

/**
 * Keys written by toPlatformAuthTokenJS.
 */
private const val PLATFORM_AUTH_TOKEN_KEY_ACCESS_TOKEN = "accessToken"
private const val PLATFORM_AUTH_TOKEN_KEY_TOKEN_EXPIRES_IN_SECONDS = "tokenExpiresInSeconds"
private const val PLATFORM_AUTH_TOKEN_KEY_TOKEN_SCOPE = "scope"
private const val PLATFORM_AUTH_TOKEN_KEY_TOKEN_TYPE = "tokenType"


// Returns null when no entry could be converted.
internal fun ReadableMap.readableToMap(): Map<String, Any>? {
  // Each value is read with the getter that matches its reported ReadableType. Null entries, and
  // nested maps that convert to null, are left out, so the caller never sees null values.
  val map = mutableMapOf<String, Any>()
  val iterator = keySetIterator()
  while (iterator.hasNextKey()) {
    val key = iterator.nextKey()
    // Numbers are always read as Double, so a JavaScript 5 arrives as 5.0. Nested maps recurse:
    // {a:{}} gives null for the inner map, key a is skipped, the outer map stays empty and the
    // result is null. Arrays become an ArrayList through toArrayList without further conversion
    // here.
    val value = when (val valueType: ReadableType = getType(key)) {
      ReadableType.Null -> null
      ReadableType.Boolean -> getBoolean(key)
      ReadableType.Number -> getDouble(key)
      ReadableType.String -> getString(key)
      ReadableType.Map -> getMap(key)?.readableToMap()
      ReadableType.Array -> getArray(key)?.toArrayList()
    }
    if (value != null) {
      map[key] = value
    }
  }
  // ifEmpty swaps an empty result for null, which is what castAuthConfigFrom passes on as
  // metadata.
  return map.ifEmpty { null }
}

/**
 * A null map yields PlatformClient.Default. Otherwise id and type are getters that read the held
 * ReadableMap on every access, so a missing or null entry throws at the moment the property is
 * read, not when this function returns. Device manufacturer, model and OS version come from
 * android.os.Build.
 */
internal fun platformClientFrom(javascriptObjectMap: ReadableMap?) =
  javascriptObjectMap?.let {
    object : PlatformClient {
      override val id: String
        get() = javascriptObjectMap.getString(PLATFORM_CLIENT_PROP_KEY_CLIENT_ID)!!
      override val type: String
        get() = javascriptObjectMap.getString(PLATFORM_CLIENT_PROP_KEY_CLIENT_TYPE)!!
      override val deviceManufacturer: String
        get() = Build.MANUFACTURER
      override val deviceModelName: String
        get() = Build.MODEL
      override val deviceModelNumber: String? = null
      override val deviceOs: String
        get() = "Android"
      override val deviceOsVersion: String
        get() = Build.VERSION.RELEASE
      override val deviceYear: String? = null
      /**
       * Captured once when the object is created, unlike the getter-based properties above. Later
       * changes to PlatformClient.displayResolution or widevineDRMSecurityLevel are not seen by
       * this instance.
       */
      override val deviceDisplayResolution: DisplayResolution = PlatformClient.displayResolution
      override val deviceWidevineDRMSecurityLevel: String? = PlatformClient.widevineDRMSecurityLevel
    }
  } ?: PlatformClient.Default

/**
 * Recursive: the nested internalError map is parsed the same way, and the chain stops when getMap
 * yields null for that key. errorCode has no fallback. errorMessage becomes "Unknown Error" when
 * getString yields null, and contextDescription may stay null.
 */
internal fun errorObjectFrom(javascriptObjectMap: ReadableMap?): Error? =
  if (javascriptObjectMap == null) {
    null
  } else {
    Error(
      errorCode = javascriptObjectMap.getInt(ERROR_PROP_KEY_CODE),
      errorMessage = javascriptObjectMap.getString(ERROR_PROP_KEY_MESSAGE) ?: "Unknown Error",
      contextDescription = javascriptObjectMap.getString(ERROR_PROP_KEY_CONTEXT),
      errorObjectFrom(javascriptObjectMap.getMap(ERROR_PROP_KEY_INTERNAL_ERROR))
    )
  }

/**
 * Splits on commas without trimming, so "avc, hevc" gives ["avc", " hevc"]. The blank check
 * matters because "".split(",") would otherwise push a single empty entry.
 */
internal fun toSupportedCodecsJS(supportedCodecs: String): WritableArray {
  val codecArray = Arguments.createArray()
  if (supportedCodecs.isNotBlank()) {
    for (codec in supportedCodecs.split(",")) {
      codecArray.pushString(codec)
    }
  }
  return codecArray
}

/**
 * A null reason is written as an empty string, so JavaScript always receives a string under
 * failureReason.
 */
internal fun toDeviceSecurityJS(deviceSecurity: Pair<Boolean, String?>): WritableMap {
  val deviceSecurityResult = WritableNativeMap()
  deviceSecurityResult.putBoolean(IS_DEVICE_SECURE, deviceSecurity.first)
  deviceSecurityResult.putString(DEVICE_SECURITY_FAILURE_REASON, deviceSecurity.second ?: "")
  return deviceSecurityResult
}

/**
 * A null error gives an empty map rather than null. Because of this the recursion always ends in
 * an empty internalError map: one error with no inner error writes internalError as {}.
 */
internal fun toErrorJS(error: Error?): WritableMap {
  if (error == null) {
    return WritableNativeMap()
  }
  val errorMap = WritableNativeMap()
  errorMap.putInt(ERROR_PROP_KEY_CODE, error.errorCode)
  errorMap.putString(ERROR_PROP_KEY_MESSAGE, error.errorMessage)
  errorMap.putString(ERROR_PROP_KEY_CONTEXT, error.contextDescription)
  errorMap.putMap(ERROR_PROP_KEY_INTERNAL_ERROR, toErrorJS(error.internalError))

  return errorMap
}

/**
 * Wraps the given integer under userAuthCallbackID so JavaScript can match a later reply to this
 * request.
 */
internal fun toUserAuthCallbackParams(nextAvailableKey: Int): WritableMap {
  val map = Arguments.createMap()
  map.putInt(USER_AUTH_DELEGATE_CALLBACK_ID, nextAvailableKey)
  return map
}

/**
 * Copies only String, Int, Double, Boolean and nested Map values. Any other type, for example a
 * Long or a List, is skipped without error. Nested maps are converted recursively with this same
 * function.
 */
internal fun convertNativeMapToWritableMap(map: Map<String, Any>): WritableMap {
  val writableMap: WritableMap = Arguments.createMap()
  for ((key, value) in map) {
    when (value) {
      is String -> writableMap.putString(key, value)
      is Int -> writableMap.putInt(key, value)
      is Double -> writableMap.putDouble(key, value)
      is Boolean -> writableMap.putBoolean(key, value)
      is Map<*, *> -> writableMap.putMap(key, convertNativeMapToWritableMap(value as Map<String, Any>))
    }
  }
  return writableMap
}

/**
 * Flattens displayDimensions into top-level width and height entries next to the decoder name and
 * count.
 */
internal fun toDeviceDecoderInfoJs(decoderInfo: DecoderInfo): WritableMap {
  val deviceMap = Arguments.createMap()

  deviceMap.putString(DECODER_NAME, decoderInfo.name)
  deviceMap.putInt(DECODER_COUNT, decoderInfo.count)

  deviceMap.putInt(WIDTH, decoderInfo.displayDimensions.width)
  deviceMap.putInt(HEIGHT, decoderInfo.displayDimensions.height)
  return deviceMap
}

/**
 * One entry per input key, each value converted through toDeviceDecoderInfoJs. Key order follows
 * the input map's iteration order.
 */
internal fun convertNativeMapToWritableMapDecoderInstance(map: Map<String, DecoderInfo>): WritableMap {
  val writableMap: WritableMap = Arguments.createMap()
  for ((key, value) in map) {
    writableMap.putMap(key, toDeviceDecoderInfoJs(value))
  }

  return writableMap
}

/**
 * Builds a CastAuthConfig from the main map plus four optional side maps. A missing side map gives
 * an empty HashMap, not null. The seven required fields go through requireNotNull, so a null or
 * unmapped value throws IllegalArgumentException after all the optional parsing above has run.
 */
internal fun castAuthConfigFrom(
  javascriptObjectMap: ReadableMap,
  headers: ReadableMap?,
  metaData: ReadableMap?,
  flAnalyticsData: ReadableMap?,
  videoAnalyticsData: ReadableMap?
): CastAuthConfig {
  val headersMap = hashMapOf<String, String>()
  headers?.let { map ->
    val iterator = map.keySetIterator()
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()
      // getString(key).toString() turns a null value into the text "null", not a skipped entry.
      // The two analytics loops below do the same.
      headersMap[key] = map.getString(key).toString()
    }
  }
  val flAnalyticsDataMap = hashMapOf<String, String>()
  flAnalyticsData?.let { map ->
    val iterator = map.keySetIterator()
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()
      flAnalyticsDataMap[key] = flAnalyticsData.getString(key).toString()
    }
  }

  val videoAnalyticsDataMap = hashMapOf<String, String>()
  videoAnalyticsData?.let { map ->
    val iterator = map.keySetIterator()
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()
      videoAnalyticsDataMap[key] = videoAnalyticsData.getString(key).toString()
    }
  }
  // JavaScript numbers arrive as doubles and toLong truncates toward zero: 1500.9 becomes 1500. An
  // absent key gives -1L.
  val initialPlaybackPositionMs = if (javascriptObjectMap.hasKey(CAST_INITIAL_TIME)) {
    javascriptObjectMap.getDouble(CAST_INITIAL_TIME).toLong()
  } else {
    -1L
  }
  // playbackModeFrom matches without regard to case, so "LIVE" and "live" both map to
  // PlaybackMode.LIVE. An unrecognised string becomes null here rather than throwing.
  val playbackMode = javascriptObjectMap.run {
    if (hasKey(CAST_PLAYBACK_MODE)) {
      getString(CAST_PLAYBACK_MODE)?.let { playbackModeFrom(it) }
    } else {
      null
    }
  }

  // Each string field is null when its key is absent. mode goes through modeFrom, so an unknown
  // value becomes null. seasonNumber and episodeNumber use getInt only when present.
  val customBookmarkData = if (javascriptObjectMap.hasKey(CAST_BOOKMARK_DATA)) {
    javascriptObjectMap.getMap(CAST_BOOKMARK_DATA)?.let { bookmarkDataMap ->
      EpisodeBookmarkRecord(
        contentId = if (bookmarkDataMap.hasKey("itemId")) {
          bookmarkDataMap.getString("itemId")
        } else {
          null
        },
        seasonId = if (bookmarkDataMap.hasKey("seasonId")) {
          bookmarkDataMap.getString("seasonId")
        } else {
          null
        },
        episodeId = if (bookmarkDataMap.hasKey("episodeId")) {
          bookmarkDataMap.getString("episodeId")
        } else {
          null
        },
        mode = (if (bookmarkDataMap.hasKey(BOOKMARK_RECORD_MODE)) {
          bookmarkDataMap.getString(BOOKMARK_RECORD_MODE)
        } else {
          null
        })?.let { modeFrom(it) },
        nextEpisodeDetails = bookmarkDataMap.takeIf { it.hasKey(NEXT_EPISODE_DETAILS) }?.let { nextEpisodeDetailsFromMap(it) },
        seasonNumber = if (bookmarkDataMap.hasKey(BOOKMARK_RECORD_SEASON_NUMBER)) bookmarkDataMap.getInt(BOOKMARK_RECORD_SEASON_NUMBER) else null,
        episodeNumber = if (bookmarkDataMap.hasKey(BOOKMARK_RECORD_EPISODE_NUMBER)) bookmarkDataMap.getInt(BOOKMARK_RECORD_EPISODE_NUMBER) else null
      )
    }
  } else {
    null
  }

  val eventId = if (javascriptObjectMap.hasKey(CAST_EVENT_ID)) {
    javascriptObjectMap.getString(CAST_EVENT_ID)
  } else {
    null
  }

  val startTime = if (javascriptObjectMap.hasKey(CAST_START_TIME)) {
    javascriptObjectMap.getString(CAST_START_TIME)
  } else {
    null
  }

  val endTime = if (javascriptObjectMap.hasKey(CAST_END_TIME)) {
    javascriptObjectMap.getString(CAST_END_TIME)
  } else {
    null
  }
  // An absent key gives null here, whereas toUrlParameters gives an empty map for the asset path.
  // Null values become "null" through toString, where toUrlParameters drops them.
  val urlParameters = if (javascriptObjectMap.hasKey(CAST_URL_PARAMETERS)) {
    javascriptObjectMap.getMap(CAST_URL_PARAMETERS)?.let { map ->
      val urlParametersMap = hashMapOf<String, String>()
      val iterator = map.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        urlParametersMap[key] = map.getString(key).toString()
      }
      urlParametersMap
    }

  } else {
    null
  }
  // mediaType and drmType must be both present and accepted by toMediaType or toDrmType.
  // requireNotNull fails if either step yields null. metadata stays null when metaData is absent
  // or readableToMap finds nothing to keep.
  return CastAuthConfig(
    mediaId = requireNotNull(javascriptObjectMap.getString(CAST_MEDIA_ID)),
    title = requireNotNull(javascriptObjectMap.getString(CAST_TITLE)),
    consumptionType = requireNotNull(javascriptObjectMap.getString(CAST_CONSUMPTION_TYPE)),
    catalogType = requireNotNull(javascriptObjectMap.getString(CAST_CATALOG_TYPE)),
    uri = requireNotNull(javascriptObjectMap.getString(CAST_IMAGE_URI)),
    mediaType = requireNotNull(javascriptObjectMap.getString(CAST_MEDIA_TYPE)?.let {
      toMediaType(it)
    }),
    drmType = requireNotNull(javascriptObjectMap.getString(CAST_DRM_TYPE)?.let { toDrmType(it) }),
    headers = headersMap,
    playbackMode = playbackMode,
    eventId = eventId,
    startTime = startTime,
    endTime = endTime,
    urlParameters = urlParameters,
    initialPlaybackPositionMs = initialPlaybackPositionMs,
    metadata = metaData?.readableToMap(),
    bookmarkData = customBookmarkData,
    flAnalyticsData = flAnalyticsDataMap,
    videoAnalyticsData = videoAnalyticsDataMap
  )
}

/**
 * The two endpoint URLs are required. A missing platformClient map makes platformClientFrom return
 * PlatformClient.Default. The refresh and SSO endpoints may be null.
 */
internal fun contentAuthConfigFrom(javascriptObjectMap: ReadableMap): ContentAuthConfig {
  return ContentAuthConfig(
    clientRegistrationEndpointURL = requireNotNull(javascriptObjectMap.getString(CONTENT_AUTH_PROP_KEY_CLIENT_REG_ENDPOINT)),
    contentAuthEndpointURL = requireNotNull(javascriptObjectMap.getString(CONTENT_AUTH_PROP_KEY_CONTENT_AUTH_ENDPOINT)),
    platformClient = platformClientFrom(javascriptObjectMap.getMap(CONTENT_AUTH_PROP_KEY_PLATFORM_CLIENT)),
    licenseRefreshEndpointURL = javascriptObjectMap.getString(CONTENT_AUTH_PROP_KEY_LICENSE_REFRESH_ENDPOINT),
    syndicationSSOEndPointURL = javascriptObjectMap.getString(CONTENT_AUTH_PROP_KEY_SYNDICATION_SSO_ENDPOINT)
  )
}

/**
 * Arguments are positional in the order page number, page size, sortBy and sortOrder. The sort
 * strings are passed raw, not through toSortByType or toSortOrderType.
 */
internal fun bookmarkServiceParamsFrom(javascriptObjectMap: ReadableMap): BookmarkServiceParams {
  return BookmarkServiceParams(
    javascriptObjectMap.getInt(BOOKMARK_PARAM_PAGE_NUMBER),
    javascriptObjectMap.getInt(BOOKMARK_PARAM_PAGE_SIZE),
    requireNotNull(javascriptObjectMap.getString(BOOKMARK_PARAM_SORT_BY)),
    requireNotNull(javascriptObjectMap.getString(BOOKMARK_PARAM_SORT_ORDER)),
  )
}

/**
 * Wraps the single required endpoint. A null value throws IllegalArgumentException.
 */
internal fun bookmarksServiceConfigFrom(javascriptObjectMap: ReadableMap): BookmarkServiceConfig {
  return BookmarkServiceConfig(
    requireNotNull(javascriptObjectMap.getString(BOOKMARK_SERVICE_ENDPOINT))
  )
}

/**
 * Each of the four values uses `!!`, so a missing one throws NullPointerException before build()
 * runs. The requireNotNull readers elsewhere throw IllegalArgumentException instead.
 */
internal fun platformAuthConfigFrom(javascriptObjectMap: ReadableMap): PlatformAuthConfig {
  return PlatformAuthConfig.Builder()
    .id(javascriptObjectMap.getString(PLATFORM_AUTH_PROP_KEY_CLIENT_ID)!!)
    .secret(javascriptObjectMap.getString(PLATFORM_AUTH_PROP_KEY_CLIENT_SECRET)!!)
    .tokenEndPointURL(javascriptObjectMap.getString(PLATFORM_AUTH_PROP_KEY_ENDPOINT)!!)
    .xClientId(javascriptObjectMap.getString(PLATFORM_AUTH_PROP_KEY_XCLIENTID)!!)
    .build()
}

/**
 * Font size is read with getInt. Both colour strings are required and passed on exactly as given.
 */
internal fun subtitleStyleParamsFrom(javascriptObjectMap: ReadableMap): SubtitleStyle {
  return SubtitleStyle(
    javascriptObjectMap.getInt(PLAYER_SUBTITLE_FONT_SIZE),
    requireNotNull(javascriptObjectMap.getString(PLAYER_SUBTITLE_BACKGROUND_COLOR)),
    requireNotNull(javascriptObjectMap.getString(PLAYER_SUBTITLE_FOREGROUND_COLOR))
  )
}

/**
 * Selection type is required. The bit rate is read with getInt, so a JavaScript fractional number
 * is narrowed by the bridge getter.
 */
internal fun qualitySelectionParamsFrom(javascriptObjectMap: ReadableMap): QualitySelection {
  return QualitySelection(
    requireNotNull(javascriptObjectMap.getString(PLAYER_QUALITY_SELECTION_TYPE)),
    javascriptObjectMap.getInt(PLAYER_QUALITY_SELECTION_BIT_RATE)
  )
}

/**
 * Enum fields use valueOf, so their strings must match a constant name exactly, including case, or
 * IllegalArgumentException is thrown. playbackMode instead goes through playbackModeFrom, which
 * ignores case and yields null for unknown text.
 */
internal fun platformAssetFrom(javascriptObjectMap: ReadableMap): PlatformAsset {
  return PlatformAsset(
    mediaID = javascriptObjectMap.getString(PLATFORM_ASSET_MEDIA_ID)!!,
    mediaType = MediaType.valueOf(javascriptObjectMap.getString(PLATFORM_ASSET_MEDIA_TYPE)!!),
    consumptionType = ConsumptionType.valueOf(javascriptObjectMap.getString(PLATFORM_ASSET_CONSUMPTION_TYPE)!!),
    catalogType = javascriptObjectMap.getString(PLATFORM_ASSET_CATALOG_TYPE)!!,
    drmType = DrmType.valueOf(javascriptObjectMap.getString(PLATFORM_ASSET_DRM_TYPE)!!),
    delivery = Delivery.valueOf(javascriptObjectMap.getString(PLATFORM_ASSET_DELIVERY_TYPE)!!),
    quality = Quality.valueOf(javascriptObjectMap.getString(PLATFORM_ASSET_QUALITY)!!),
    playbackMode = javascriptObjectMap.getString(PLATFORM_ASSET_PLAYBACK_MODE)?.let { playbackModeFrom(it) },
    primaryContentId = javascriptObjectMap.getString(PLATFORM_ASSET_PRIMARY_CONTENT_ID),
    startTime = if (javascriptObjectMap.hasKey(PLATFORM_ASSET_LIVE_START_TIME)) {
      javascriptObjectMap.getString(PLATFORM_ASSET_LIVE_START_TIME)!!
    } else {
      null
    },
    endTime = if (javascriptObjectMap.hasKey(PLATFORM_ASSET_LIVE_END_TIME)) {
      javascriptObjectMap.getString(PLATFORM_ASSET_LIVE_END_TIME)!!
    } else {
      null
    },
    disableSsai = if (javascriptObjectMap.hasKey(PLATFORM_ASSET_DISABLE_SSAI)) {
      javascriptObjectMap.getBoolean(PLATFORM_ASSET_DISABLE_SSAI)
    } else {
      false
    },
    urlParameters = toUrlParameters(javascriptObjectMap.getMap(URL_PARAMETERS))

  )
}

/**
 * Returns null unless all three strings are non-null. When they are, consumptionType still goes
 * through valueOf, so an unknown name throws instead of returning null.
 */
internal fun partnerPlatformAssetFrom(javascriptObjectMap: ReadableMap): PartnerPlatformAsset? {
  val id = javascriptObjectMap.getString(PARTNER_PLATFORM_ASSET_MEDIA_ID)
  val catalogType = javascriptObjectMap.getString(PARTNER_PLATFORM_ASSET_CATALOG_TYPE)
  val consumptionType = javascriptObjectMap.getString(PARTNER_PLATFORM_ASSET_CONSUMPTION_TYPE)

  return if (id != null && catalogType != null && consumptionType != null) {
    PartnerPlatformAsset(id, ConsumptionType.valueOf(consumptionType), catalogType)
  } else {
    null
  }
}

/**
 * Every field is optional and null when its key is absent, which lets HttpClientConfiguration tell
 * "not set" apart from a value. Timeouts and the retry delay arrive as doubles and are truncated
 * to Long: 30000.7 becomes 30000.
 */
internal fun httpClientConfigFrom(javascriptObjectMap: ReadableMap): HttpClientConfiguration {
  val connectionTimeout = if (javascriptObjectMap.hasKey(CONNECTION_TIMEOUT)) {
    javascriptObjectMap.getDouble(CONNECTION_TIMEOUT).toLong()
  } else {
    null
  }

  val readTimeout = if (javascriptObjectMap.hasKey(READ_TIMEOUT)) {
    javascriptObjectMap.getDouble(READ_TIMEOUT).toLong()
  } else {
    null
  }

  // Read without hasKey, so an absent user agent yields whatever getString returns for a missing
  // key.
  val userAgent = javascriptObjectMap.getString(USER_AGENT)

  val retryOnNetworkFailure = if (javascriptObjectMap.hasKey(RETRY_ON_NETWORK_FAILURE)) {
    javascriptObjectMap.getBoolean(RETRY_ON_NETWORK_FAILURE)
  } else {
    null
  }

  val maxNetworkFailureRetryCount = if (javascriptObjectMap.hasKey(MAX_NETWORK_FAILURE_RETRY_COUNT)) {
    javascriptObjectMap.getInt(MAX_NETWORK_FAILURE_RETRY_COUNT)
  } else {
    null
  }

  val baseNetworkFailureRetryDelayMs = if (javascriptObjectMap.hasKey(BASE_NETWORK_FAILURE_RETRY_DELAY_MS)) {
    javascriptObjectMap.getDouble(BASE_NETWORK_FAILURE_RETRY_DELAY_MS).toLong()
  } else {
    null
  }

  // applicationInterceptors is always null because interceptors cannot be passed across the bridge
  // from this map.
  return HttpClientConfiguration(
    connectionTimeout = connectionTimeout,
    readTimeout = readTimeout,
    userAgent = userAgent,
    retryOnNetworkFailure = retryOnNetworkFailure,
    maxNetworkFailureRetryCount = maxNetworkFailureRetryCount,
    baseNetworkFailureRetryDelayMs = baseNetworkFailureRetryDelayMs,
    applicationInterceptors = null
  )
}

/**
 * Copies the three fields as strings. Null fields are written as JavaScript nulls, not omitted.
 */
internal fun toPartnerAuthorizationDataJS(token: PartnerAuthorizationData): WritableMap {
  val tokenMap = WritableNativeMap()
  tokenMap.putString(PARTNER_AUTH_TOKEN_CONTENT_ID, token.contentId)
  tokenMap.putString(PARTNER_AUTH_TOKEN_DEEPLINK_URL, token.deeplinkUrl)
  tokenMap.putString(PARTNER_AUTH_TOKEN_DEEP_LINK_TOKEN, token.deeplinkToken)
  return tokenMap
}

/**
 * Expiry is written with putInt. The other three fields are written as strings even when null.
 */
internal fun toPlatformAuthTokenJS(token: AuthorizationData): WritableMap {
  val tokenMap = WritableNativeMap()
  tokenMap.putString(PLATFORM_AUTH_TOKEN_KEY_ACCESS_TOKEN, token.accessToken)
  tokenMap.putInt(PLATFORM_AUTH_TOKEN_KEY_TOKEN_EXPIRES_IN_SECONDS, token.tokenExpiresInSeconds)
  tokenMap.putString(PLATFORM_AUTH_TOKEN_KEY_TOKEN_SCOPE, token.scope)
  tokenMap.putString(PLATFORM_AUTH_TOKEN_KEY_TOKEN_TYPE, token.tokenType)
  return tokenMap
}

/**
 * A null list gives an empty array. The millisecond Long values are sent as doubles because the
 * bridge maps have no long setter, and doubles stay exact for whole numbers up to 2^53.
 */
internal fun toPromoJS(promos: List<Promo>?): WritableArray {
  val bumperArray = WritableNativeArray()
  promos?.forEach {
    val bumperMap = WritableNativeMap()
    bumperMap.putString(PROMO_CONTENT_ID, it.id)
    bumperMap.putDouble(PROMO_DURATION, it.durationMs.toDouble())
    bumperMap.putDouble(PROMO_START, it.startTimeOffsetMs.toDouble())
    bumperMap.putDouble(PROMO_END_TIME_OFFSET, it.endTimeOffsetMs.toDouble())
    bumperMap.putString(PROMO_TYPE, it.type)
    bumperMap.putBoolean(PROMO_SKIPPABLE, it.isSkippable)
    bumperMap.putDouble(PROMO_SKIP_OFFSET, it.skipOffsetMs.toDouble())
    bumperArray.pushMap(bumperMap)
  }
  return bumperArray
}

/**
 * True only when bumperSegment is non-null and has at least one element. A null list and an empty
 * list both give false.
 */
internal fun hasPromosEnabled(token: ContentAuthorizationToken): Boolean {
  return token.bumperSegment?.isNotEmpty() ?: false
}

/**
 * One map per cue point, in list order. The position enum is rendered by toADPosition as a
 * lowercase word such as "preroll".
 */
internal fun toCsaiAdCuePointVastJS(csaiAdCuePointVast: List<AdMetadata>): WritableArray {
  val cuePointArray = WritableNativeArray()
  csaiAdCuePointVast.forEach {
    val cuePointMap = WritableNativeMap()
    cuePointMap.putInt(CSAI_AD_CUE_POINT_VAST_START, it.start)
    cuePointMap.putString(CSAI_AD_CUE_POINT_VAST_TYPE, toADPosition(it.type))
    cuePointMap.putInt(CSAI_AD_CUE_POINT_VAST_END, it.end)
    cuePointMap.putString(CSAI_AD_CUE_POINT_VAST_PROVIDER, it.provider)
    cuePointMap.putString(CSAI_AD_CUE_POINT_VAST_URL, it.url)
    cuePointArray.pushMap(cuePointMap)
  }
  return cuePointArray
}

/**
 * Same rule as hasPromosEnabled, applied to csaiAdCuePointVast.
 */
internal fun hasCsaiAdCuePointVastEnabled(token: ContentAuthorizationToken): Boolean {
  return token.csaiAdCuePointVast?.isNotEmpty() ?: false
}

/**
 * Core fields are always written, even when null. Optional fields are written only when non-null,
 * so on the JavaScript side they are missing keys rather than nulls. mediaType and drmType are
 * sent as their enum constant names.
 */
internal fun toContentAuthTokenJS(token: ContentAuthorizationToken): WritableMap {
  return WritableNativeMap().apply {
    this.putString(CONTENT_AUTH_TOKEN_KEY_CONTENT_ID, token.contentID)
    this.putString(CONTENT_AUTH_STREAM_ID, token.streamID)
    this.putString(CONTENT_AUTH_TOKEN_KEY_CONTENT_URL, token.contentURL)
    this.putString(CONTENT_AUTH_TOKEN_KEY_MEDIA_TYPE, token.mediaType.name)
    this.putString(CONTENT_AUTH_TOKEN_KEY_DRM_TYPE, token.drmType.name)
    this.putString(CONTENT_AUTH_TOKEN_KEY_LICENSE_URL, token.licenseURL)
    // Written only when non-null, so JavaScript must treat a missing heartbeatFlag key as unset.
    token.heartbeatFlag?.also { this.putBoolean(CONTENT_AUTH_TOKEN_KEY_HEARTBEAT_FLAG, it) }
    this.putString(CONTENT_AUTH_TOKEN_KEY_HEARTBEAT_TOKEN, token.heartbeatToken)
    this.putString(CONTENT_AUTH_TOKEN_KEY_CSAI_AD_CUE_POINT_VMAP, token.csaiAdCuePointVmap)
    this.putString(
      CONTENT_AUTH_TOKEN_KEY_LIVEPLAYBACKMODE,
      token.livePlaybackMode.toString()
    )
    token.ssaiEnabled?.also {
      this.putBoolean(CONTENT_AUTH_TOKEN_KEY_SSAI_ENABLED, it)
    }
    token.assetKey?.also {
      this.putString(CONTENT_AUTH_TOKEN_KEY_ASSET_KEY, it)
    }
    token.adType?.also {
      this.putString(CONTENT_AUTH_TOKEN_KEY_AD_TYPE, it.name)
    }
    token.rentalExpiryTimeMs?.also {
      this.putDouble(CONTENT_AUTH_TOKEN_KEY_RENTAL_EXPIRY_TIME, it.toDouble())
    }
    token.licenseRefreshToken?.also {
      this.putString(CONTENT_AUTH_TOKEN_REFRESH_TOKEN, it)
    }
    // Nests the thumbnail sprite layout under "keyframe". WIDTH and HEIGHT are the same keys used
    // for decoder info.
    token.keyframeMetadata?.also { keyFrameMetadata ->
      this.putMap(
        "keyframe",
        WritableNativeMap().apply {
          this.putString("name", keyFrameMetadata.genericName)
          this.putInt("frequency", keyFrameMetadata.thumbnailFrequency)
          this.putInt(WIDTH, keyFrameMetadata.thumbnailWidth)
          this.putInt(HEIGHT, keyFrameMetadata.thumbnailHeight)
          this.putInt("rows", keyFrameMetadata.numberOfRows)
          this.putInt("columns", keyFrameMetadata.numberOfColumns)
        }
      )
    }
    // Promos and cue points are emitted only for non-empty lists, so an empty list and a null list
    // look the same to JavaScript.
    if (hasPromosEnabled(token)) {
      this.putArray(
        "promos",
        toPromoJS(token.bumperSegment)
      )
    }
    if (hasCsaiAdCuePointVastEnabled(token)) {
      this.putArray("csaiAdCuePointVast", token.csaiAdCuePointVast?.let { toCsaiAdCuePointVastJS(it) })
    }
    token.live360Enabled?.also { this.putBoolean(CONTENT_AUTH_TOKEN_KEY_LIVE_360_ENABLED, it) }
    token.live360StartTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_LIVE_360_START_TIME, it) }
    token.live360EndTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_LIVE_360_END_TIME, it) }
    token.live360ContentId?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_LIVE_360_CONTENT_ID, it) }
    // The custom map is converted through MapUtil.toReadableMap before being attached under
    // "custom".
    token.custom?.also { this.putMap(CONTENT_AUTH_TOKEN_KEY_CUSTOM, MapUtil.toReadableMap(it)) }
    token.contentSourceId?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_CONTENT_SOURCE_ID, it) }
    token.programId?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_PROGRAM_ID, it) }
    token.programStartTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_PROGRAM_START_TIME, it) }
    token.programEndTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_PROGRAM_END_TIME, it) }
    // programBlackout has no null check, so isPgmBlackout is written for every token.
    token.programBlackout.also { this.putBoolean(CONTENT_AUTH_TOKEN_KEY_IS_PROGRAM_BLACKOUT, it) }
    token.liveStartTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_LIVE_START_TIME, it) }
    token.liveEndTime?.also { this.putString(CONTENT_AUTH_TOKEN_KEY_LIVE_END_TIME, it) }
  }
}

/**
 * Takes the outer bookmark map and reads its nested NEXT_EPISODE_DETAILS map. If that map is
 * absent, every local stays null and the record falls back to contentId "" and offset 0 with all
 * other fields null.
 */
internal fun nextEpisodeDetailsFromMap(bookmarkDataMap: ReadableMap): BookmarksPutRecord {
  var itemId: String? = null
  var seasonId: String? = null
  var modeStr: String? = null
  var episodeId: String? = null
  var updatedTimestamp: Long? = null
  var seasonNumberResult: Int? = null
  var episodeNumberResult: Int? = null

  bookmarkDataMap.getMap(NEXT_EPISODE_DETAILS)?.also { nextEpisodeDetailsMap ->
    episodeId = if (nextEpisodeDetailsMap.hasKey("episodeId")) {
      nextEpisodeDetailsMap.getString("episodeId")
    } else {
      null
    }

    seasonId = if (nextEpisodeDetailsMap.hasKey("seasonId")) {
      nextEpisodeDetailsMap.getString("seasonId")
    } else {
      null
    }
    // Normalises mode through modeFrom and takes the enum name, so "Series" and "SERIES" give the
    // same result and unknown text gives null.
    modeStr = (if (nextEpisodeDetailsMap.hasKey(BOOKMARK_RECORD_MODE)) {
      nextEpisodeDetailsMap.getString(BOOKMARK_RECORD_MODE)
    } else {
      null
    })?.let { modeFrom(it) }?.name

    itemId = if (nextEpisodeDetailsMap.hasKey(BOOKMARK_RECORD_ITEM_ID)) {
      nextEpisodeDetailsMap.getString(BOOKMARK_RECORD_ITEM_ID)
    } else {
      null
    }
    // updatedTimestamp holds the value read from the offset key and is later passed as offset.
    // getInt then toLong turns 120 into 120L.
    updatedTimestamp =
      if (nextEpisodeDetailsMap.hasKey(BOOKMARK_RECORD_OFFSET)) {
        nextEpisodeDetailsMap.getInt(BOOKMARK_RECORD_OFFSET).toLong()
      } else {
        null
      }

    seasonNumberResult =
      if (nextEpisodeDetailsMap.hasKey(BOOKMARK_RECORD_SEASON_NUMBER)) {
        nextEpisodeDetailsMap.getInt(BOOKMARK_RECORD_SEASON_NUMBER)
      } else {
        null
      }

    episodeNumberResult =
      if (nextEpisodeDetailsMap.hasKey(BOOKMARK_RECORD_EPISODE_NUMBER)) {
        nextEpisodeDetailsMap.getInt(BOOKMARK_RECORD_EPISODE_NUMBER)
      } else {
        null
      }

  }
  // Missing itemId and offset fall back to "" and 0L because BookmarksPutRecord takes non-null
  // values for them.
  return BookmarksPutRecord(
    contentId = itemId ?: "",
    offset = updatedTimestamp ?: 0.toLong(),
    seasonId = seasonId,
    episodeId = episodeId,
    mode = modeStr ?: null,
    seasonNumber = seasonNumberResult,
    episodeNumber = episodeNumberResult,

    )
}

/**
 * offset and timestamp are Longs sent as doubles. Season and episode numbers are written only when
 * non-null, while the string IDs are written even if null. The content ID goes out under "itemId".
 */
internal fun toBookmarkRecordJS(bookmarkRecord: BookmarksRecord): WritableMap {
  val bookmarkMap = WritableNativeMap()
  bookmarkMap.putString(BOOKMARK_RECORD_CONTENT_ID, bookmarkRecord.contentId)
  bookmarkMap.putDouble(BOOKMARK_RECORD_OFFSET, bookmarkRecord.offset.toDouble())
  bookmarkMap.putString(BOOKMARK_RECORD_EPISODE_ID, bookmarkRecord.episodeId)
  bookmarkMap.putString(BOOKMARK_RECORD_SEASON_ID, bookmarkRecord.seasonId)
  bookmarkMap.putDouble(BOOKMARK_RECORD_TIMESTAMP, bookmarkRecord.timestamp.toDouble())
  bookmarkMap.putString(BOOKMARK_RECORD_MUSIC_ID, bookmarkRecord.musicId)
  bookmarkRecord.seasonNumber?.let { bookmarkMap.putInt(BOOKMARK_RECORD_SEASON_NUMBER, it) }
  bookmarkRecord.episodeNumber?.let { bookmarkMap.putInt(BOOKMARK_RECORD_EPISODE_NUMBER, it) }
  return bookmarkMap
}

/**
 * Keeps input order, one map per record built by toBookmarkRecordJS.
 */
internal fun toBookmarkRecordListJS(bookmarkRecords: List<BookmarksRecord>): WritableArray {
  val bookmarkArray = WritableNativeArray()
  bookmarkRecords.forEach { bookmarkRecord ->
    bookmarkArray.pushMap(toBookmarkRecordJS(bookmarkRecord))
  }
  return bookmarkArray
}

@Throws(IOException::class)
internal fun <T> toNativeObject(jsonString: String, type: Type): T? {
  return moshi.adapter<T>(type).fromJson(jsonString)
}

/**
 * Uses a raw Map adapter, so the HashMap is written as a JSON object and its values are serialised
 * by their runtime types.
 */
internal fun toJsonString(request: HashMap<String, Any>): String {
  return moshi.adapter(Map::class.java).toJson(request)
}

/**
 * Used as an expression, this when must cover every AdContentPosition constant. Adding a constant
 * stops compilation here until it is given a string.
 */
internal fun toADPosition(type: AdContentPosition) =
  when (type) {
    AdContentPosition.PREROLL -> "preroll"
    AdContentPosition.POSTROLL -> "postroll"
    AdContentPosition.MIDROLL -> "midroll"
  }

/**
 * A null input gives an empty map. Entries whose value getString returns as null are left out, so
 * the result never holds nulls.
 */
internal fun toUrlParameters(readableMap: ReadableMap?): Map<String, String> {
  return mutableMapOf<String, String>().apply {
    if (readableMap != null) {
      val iterator = readableMap.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        readableMap.getString(key)?.let { value ->
          this[key] = value
        }
      }
    }
  }
}

/**
 * Every input, "ut" or any other text, maps to SortByType.TIMESTAMP.
 */
internal fun toSortByType(sortBy: String): SortByType {
  return when (sortBy.lowercase()) {
    "ut" -> SortByType.TIMESTAMP
    else -> SortByType.TIMESTAMP
  }
}

/**
 * Matching ignores case: "Asc" gives ASC, and any other text, such as "ascending", falls through
 * to DESC.
 */
internal fun toSortOrderType(sortOrder: String): SortOrderType {
  return when (sortOrder.lowercase()) {
    "asc" -> SortOrderType.ASC
    "desc" -> SortOrderType.DESC
    else -> SortOrderType.DESC
  }
}

/**
 * Matching ignores case: "Series" gives Mode.SERIES. Any other text gives null, which callers pass
 * on through `?.let`.
 */
internal fun modeFrom(modeInString: String): Mode? {
  return when (modeInString.lowercase()) {
    "series" -> Mode.SERIES
    "episode" -> Mode.EPISODE
    else -> null
  }
}

/**
 * Kotlin's lowercase() uses the root locale, so matching does not depend on the device language.
 * "LIVE360" gives LIVE360 and unrecognised text gives null.
 */
internal fun playbackModeFrom(modeInString: String): PlaybackMode? {
  return when (modeInString.lowercase()) {
    "catchup" -> PlaybackMode.CATCHUP
    "live" -> PlaybackMode.LIVE
    "live360" -> PlaybackMode.LIVE360
    "restart" -> PlaybackMode.RESTART
    else -> null
  }
}
