/*
 * Lists the message names, each mapped by its @Json annotation to a camelCase string that Moshi
 * reads and writes instead of the constant name. An incoming name not listed here has no matching
 * constant, so Moshi's enum adapter fails on it.
 */
package com.ixletor.vstb7.cast.model

import com.squareup.moshi.Json

enum class MessageName {
    @Json(name = "userContext")
    USER_CONTEXT,

    @Json(name = "playbackAuthorisation")
    PLAYBACK_AUTHORISATION,

    @Json(name = "deviceRegistration")
    DEVICE_REGISTRATION,

    @Json(name = "error")
    ERROR,

    @Json(name = "custom")
    CUSTOM,

    @Json(name = "adCuePoints")
    AD_CUE_POINTS,

    @Json(name = "adBreaks")
    AD_BREAKS,

    @Json(name = "adBreakStart")
    AD_BREAK_START,

    @Json(name = "adBreakEnd")
    AD_BREAK_END,

    @Json(name = "adStart")
    AD_START,

    @Json(name = "adProgressUpdate")
    AD_PROGRESS_UPDATE,

    @Json(name = "adEnd")
    AD_END,

    @Json(name = "adError")
    AD_ERROR,

    @Json(name = "streamTimelineEvent")
    STREAM_TIMELINE_EVENT
}
