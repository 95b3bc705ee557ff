package com.ixletor.vstb7.player.triton.internal.vast.model

/**
 [VASTTrackingEvent] Defines the model for a tracking event.

 @property type The type of tracking event that has been detected. By default, this is set to `creativeView`.

 @property trackingResourceURI The tracking resource URI defines a link that needs to be pinged to log the tracking event.
 */

data class VASTTrackingEvent(
    val type: String = "creativeView",

    val trackingResourceURI: String
)
