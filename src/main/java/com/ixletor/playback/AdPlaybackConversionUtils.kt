/*
 * Converts ad objects from the player SDK into React Native WritableMap payloads for the
 * JavaScript side. Each converter creates a fresh map and fills it only when its input is
 * non-null, so a null input yields an empty map rather than an error. toAdInfoJS nests the maps
 * built by toAdBreakInfoJS and toAdPropertiesJS, while toCuePointArrayJS wraps a list of numbers.
 * The constants are the key names written into these maps; several share a string but are used in
 * different maps, so they never collide.
 */
package com.ixletor.playback

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdVASTProperties

/**
 * PE_AD_BREAK_DURATION and PE_AD_DURATION are both "duration", the two remaining-time keys are
 * both "remainingTimeMs", and PE_AD_AD_ID matches PE_AD_VAST_PROPERTIES_AD_ID; this works only
 * because each pair is written into separate maps.
 */
const val PE_AD_AD_BREAK = "adBreak"
const val PE_AD_AD_ID = "adId"
const val PE_AD_BREAK_CONTENT_TIME = "contentTimePosition"
const val PE_AD_BREAK_DURATION = "duration"
const val PE_AD_BREAK_ID = "adBreakID"
const val PE_AD_BREAK_INDEX = "adBreakIndex"
const val PE_AD_BREAK_PLAYER_CONTEXT = "playerContext"
const val PE_AD_BREAK_POSITION = "position"
const val PE_AD_BREAK_REMAINING_TIME = "remainingTimeMs"
const val PE_AD_BREAK_START_TIME = "startTime"
const val PE_AD_BREAK_TOTAL_ADS = "totalAds"
const val PE_AD_CUE_POINTS = "cuepoints"
const val PE_AD_CURRENT_AD_DURATION = "adDuration"
const val PE_AD_CURRENT_AD_POSITION = "currentAdPosition"
const val PE_AD_DURATION = "duration"
const val PE_AD_IS_FILLER = "isFiller"
const val PE_AD_IS_SKIPPABLE = "isSkippable"
const val PE_AD_NO_OF_ADS = "noOfAds"
const val PE_AD_PROGRESS = "progress"
const val PE_AD_REMAINING_TIME = "remainingTimeMs"
const val PE_AD_SEQUENCE = "sequence"
const val PE_AD_SKIP_OFFSET = "skipOffsetMs"
const val PE_AD_START_TIME = "adStartTimeOffsetMs"
const val PE_AD_VAST_PROPERTIES = "adVastProperties"
const val PE_AD_VAST_PROPERTIES_ADVERTISER = "advertiser"
const val PE_AD_VAST_PROPERTIES_AD_ID = "adId"
const val PE_AD_VAST_PROPERTIES_AD_SERVING_ID = "adServingId"
const val PE_AD_VAST_PROPERTIES_AD_SYSTEM = "adSystem"
const val PE_AD_VAST_PROPERTIES_AD_TITLE = "adTitle"
const val PE_AD_VAST_PROPERTIES_CATEGORY = "category"
const val PE_AD_VAST_PROPERTIES_CREATIVE_ID = "creativeId"
const val PE_AD_VAST_PROPERTIES_DESCRIPTION = "description"
const val PE_AD_VAST_PROPERTIES_EXPIRES = "expires"
const val PE_AD_VAST_PROPERTIES_PRICING = "pricing"
const val PE_AD_VAST_PROPERTIES_SURVEY = "survey"

/**
 * When context is given it is added lowercased under "playerContext", so "ABC" becomes "abc"; when
 * it is null the key is left out entirely.
 */
fun toAdBreakInfoJS(adBreakInfo: AdBreakInfo?, context: String? = null): WritableMap {
    val params = Arguments.createMap()
    if (adBreakInfo != null) {
        params.putString(PE_AD_BREAK_ID, adBreakInfo.adBreakID)
        params.putInt(PE_AD_BREAK_INDEX, adBreakInfo.adBreakIndex)
        // Numeric offsets and durations are sent as doubles, while contentTimePosition below is
        // sent as its string form, so the JavaScript side must parse that one.
        params.putDouble(PE_AD_BREAK_START_TIME, adBreakInfo.adBreakStartTimeOffsetMs.toDouble())
        params.putInt(PE_AD_BREAK_POSITION, adBreakInfo.adSequencePosition)
        params.putString(PE_AD_BREAK_CONTENT_TIME, adBreakInfo.contentTimePosition.toString())
        params.putDouble(PE_AD_BREAK_DURATION, adBreakInfo.durationMs.toDouble())
        params.putDouble(PE_AD_BREAK_REMAINING_TIME, adBreakInfo.remainingTimeMs.toDouble())
        params.putInt(PE_AD_BREAK_TOTAL_ADS, adBreakInfo.totalAds)
        context?.let {
            params.putString(PE_AD_BREAK_PLAYER_CONTEXT, it.lowercase())
        }
    }
    return params
}

fun toAdInfoJS(adInfo: AdInfo?): WritableMap {
    val params = Arguments.createMap()
    if (adInfo != null) {
        params.putString(PE_AD_AD_ID, adInfo.adID)
        // The nested break map is built without a context argument, so it never carries
        // "playerContext", even though the break-start event does.
        params.putMap(PE_AD_AD_BREAK, toAdBreakInfoJS(adInfo.adBreakInfo))
        // The start time and skip offset are sent as strings, whereas "duration" and
        // "remainingTimeMs" in the same map are doubles.
        params.putString(PE_AD_START_TIME, adInfo.adStartTimeOffsetMs.toString())
        params.putMap(PE_AD_VAST_PROPERTIES, toAdPropertiesJS(adInfo.adVastProperties))
        params.putDouble(PE_AD_DURATION, adInfo.durationMs.toDouble())
        params.putBoolean(PE_AD_IS_FILLER, adInfo.isFiller)
        params.putBoolean(PE_AD_IS_SKIPPABLE, adInfo.isSkippable)
        params.putString(PE_AD_SKIP_OFFSET, adInfo.skipOffsetMs.toString())
        params.putInt(PE_AD_SEQUENCE, adInfo.sequence)
        params.putDouble(PE_AD_REMAINING_TIME, adInfo.remainingTimeMs.toDouble())
    }
    return params
}

fun toAdProgressInfoJS(adProgressInfo: AdProgressInfo?): WritableMap {
    val params = Arguments.createMap()
    if (adProgressInfo != null) {
        // Every timing value here is stringified, so "duration" in this map is a string, unlike
        // the double written under the same key by toAdInfoJS and toAdBreakInfoJS.
        params.putString(PE_AD_DURATION, adProgressInfo.adBreakDurationMs.toString())
        params.putString(PE_AD_CURRENT_AD_DURATION, adProgressInfo.currentAdDurationMs.toString())
        params.putInt(PE_AD_CURRENT_AD_POSITION, adProgressInfo.currentAdPosition)
        params.putString(PE_AD_PROGRESS, adProgressInfo.currentAdProgressMs.toString())
        params.putInt(PE_AD_NO_OF_ADS, adProgressInfo.numberOfAds)
    }
    return params
}

fun toAdPropertiesJS(adVastProperties: AdVASTProperties?): WritableMap {
    val params = Arguments.createMap()
    if (adVastProperties != null) {
        params.putString(PE_AD_VAST_PROPERTIES_AD_ID, adVastProperties.adId)
        params.putString(PE_AD_VAST_PROPERTIES_AD_SERVING_ID, adVastProperties.adServingId)
        params.putString(PE_AD_VAST_PROPERTIES_AD_SYSTEM, adVastProperties.adSystem)
        params.putString(PE_AD_VAST_PROPERTIES_AD_TITLE, adVastProperties.adTitle)
        params.putString(PE_AD_VAST_PROPERTIES_ADVERTISER, adVastProperties.advertiser)
        params.putString(PE_AD_VAST_PROPERTIES_CATEGORY, adVastProperties.category)
        params.putString(PE_AD_VAST_PROPERTIES_CREATIVE_ID, adVastProperties.creativeId)
        params.putString(PE_AD_VAST_PROPERTIES_DESCRIPTION, adVastProperties.description)
        params.putString(PE_AD_VAST_PROPERTIES_EXPIRES, adVastProperties.expires)
        params.putString(PE_AD_VAST_PROPERTIES_PRICING, adVastProperties.pricing)
        params.putString(PE_AD_VAST_PROPERTIES_SURVEY, adVastProperties.survey)
    }
    return params
}

/**
 * Always returns a map holding the array under "cuepoints", even for empty input; for example [0,
 * 30000] becomes {cuepoints: [0.0, 30000.0]}.
 */
fun toCuePointArrayJS(cuePoints: LongArray): WritableMap {
    val params = Arguments.createMap()
    val cuePointArray = Arguments.createArray()
    for (cuePoint in cuePoints) {
        cuePointArray.pushDouble(cuePoint.toDouble())
    }
    params.putArray(PE_AD_CUE_POINTS, cuePointArray)
    return params
}
