/*
 * Pairs a VAST tracking event type with the URI to request.
 */
package com.ixletor.vstb7.player.triton.model.ad

data class TrackingEvent(
    val type: String,
    val trackingResourceURI: String
)
