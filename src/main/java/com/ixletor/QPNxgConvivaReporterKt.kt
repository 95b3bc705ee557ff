/*
 * Holds the string keys used by the Conviva reporter. These are the tag names written into the
 * metadata maps sent to Conviva, and the PLAYER_ARG_ names read from the option maps passed over
 * the React bridge. The JvmName annotation fixes the name of the Java class that holds these
 * top-level constants.
 */
@file:JvmName("QPNxgConvivaReporterKt")

package com.ixletor

const val ASSET_NAME = "Conviva.assetName"
const val GATEWAY_URL = "gatewayUrl"
const val LOG_LEVEL = "logLevel"
const val STREAM_URL = "Conviva.streamUrl"
const val AD_POSITION = "c3.ad.position"
/**
 * In reportAdStarted this tag carries milliseconds, while DURATION carries the value divided by
 * 1000.
 */
const val AD_DURATION = "Conviva.duration"
const val DURATION = "contentLength"
const val AD_SYSTEM = "c3.ad.system"
const val AD_CREATIVE_ID = "c3.ad.creativeId"
const val AD_FIRST_CREATIVE_ID = "c3.ad.firstCreativeId"
const val AD_ID = "c3.ad.id"
const val AD_TECH = "c3.ad.technology"
const val AD_IS_SLATE = "c3.ad.isSlate"
const val AD_MEDIA_FILE_FWK = "c3.ad.mediaFileApiFramework"
const val AD_STITCHER = "c3.ad.adStitcher"
const val AD_FIRST_ID = "c3.ad.firstAdId"
const val AD_FIRST_AD_SYS = "c3.ad.firstAdSystem"
const val IS_LIVE = "Conviva.isLive"
const val DEFAULT_RESOURCE = "Conviva.defaultResource"

const val PLAYER_ARG_CONVIVA_ENABLED = "isConvivaEnabled"
const val PLAYER_ARG_CONVIVA_OPTIONS = "convivaOptions"
const val PLAYER_ARG_CONVIVA_GATEWAY_URL = "convivaGatewayURL"
const val PLAYER_ARG_CONVIVA_CUSTOMER_KEY = "convivaCustomerKey"
const val PLAYER_ARG_ISLIVE = "isLive"
const val PLAYER_ARG_VIEWERID = "viewerId"
const val PLAYER_ARG_CONVIVA_PLAYER_NAME = "playerName"
const val PLAYER_ARG_CONVIVA_BRAND = "brand"
const val PLAYER_ARG_CONVIVA_ASSET_ID = "assetId"
const val PLAYER_ARG_CONVIVA_ASSET_PROVIDER = "assetProvider"
const val PLAYER_ARG_CONVIVA_CHANNEL = "channel"
const val PLAYER_ARG_CONVIVA_CONTENT_TYPE = "contentType"
const val PLAYER_ARG_CONVIVA_EPISODE_NUMBER = "episodeNumber"
/**
 * The argument named for the episode name is read from the "showTitle" key.
 */
const val PLAYER_ARG_CONVIVA_EPISODE_NAME = "showTitle"
const val PLAYER_ARG_CONVIVA_CONTENT_CATEGORY = "contentCategory"
const val PLAYER_ARG_CONVIVA_SEASON_NUMBER = "seasonNumber"
const val PLAYER_ARG_CONVIVA_SERIES_NAME = "seriesName"
const val PLAYER_ARG_CONVIVA_GENRE = "genre"
const val PLAYER_ARG_CONVIVA_PRIMARY_GENRE = "primaryGenre"
