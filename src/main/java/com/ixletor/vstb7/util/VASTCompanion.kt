/*
 * Immutable value holding one parsed companion ad: its size, nullable resource and click URLs, alt
 * text, API framework and tracking events, the last defaulting to null.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.player.triton.internal.vast.model.VASTTrackingEvent

data class VASTCompanion constructor(
    val companionWidth: Int,
    val companionHeight: Int,
    val companionResourceURI: String?,
    val companionAltText: String?,
    val companionClickThroughURL: String?,
    val companionClickTrackingURL: String?,
    val companionAPIFramework: String?,
    val companionTrackingEvents: List<VASTTrackingEvent>? = null
)
