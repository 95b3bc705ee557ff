/*
 * Collects the parts of a VAST companion ad through chained setters, each of which stores one
 * value and returns the same builder, then build() copies them into a VASTCompanion. A field whose
 * setter is never called keeps its default: 0 for width and height, and null for each text field.
 * Setters may be called in any order and more than once; the last value wins, except for tracking
 * events, which accumulate.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.player.triton.internal.vast.model.VASTTrackingEvent

/**
 * The internal constructor means only code in this module can create a builder.
 */
class VASTCompanionBuilder internal constructor() {

    private var companionWidth: Int = 0

    private var companionHeight: Int = 0

    private var companionResourceURI: String? = null

    private var companionAltText: String? = null

    private var companionClickThroughURL: String? = null

    private var companionClickTrackingURL: String? = null

    private var companionAPIFramework: String? = null

    /**
     * Events are appended in call order and duplicates are kept; build() hands over a toList copy,
     * so events added later do not reach an already built companion.
     */
    private val companionTrackingEvents = mutableListOf<VASTTrackingEvent>()

    fun companionWidth(companionWidth: Int): VASTCompanionBuilder {

        this.companionWidth = companionWidth;
        return this
    }

    fun companionHeight(companionHeight: Int): VASTCompanionBuilder {

        this.companionHeight = companionHeight;
        return this
    }

    fun companionResourceURI(companionResourceURI: String): VASTCompanionBuilder {

        this.companionResourceURI = companionResourceURI;
        return this
    }

    fun companionAltText(companionAltText: String): VASTCompanionBuilder {

        this.companionAltText = companionAltText;
        return this
    }

    fun companionClickThroughURL(companionClickThroughURL: String): VASTCompanionBuilder {

        this.companionClickThroughURL = companionClickThroughURL;
        return this
    }

    fun companionClickTrackingURL(companionClickTrackingURL: String): VASTCompanionBuilder {

        this.companionClickTrackingURL = companionClickTrackingURL;
        return this
    }

    fun companionAPIFramework(companionAPIFramework: String): VASTCompanionBuilder {

        this.companionAPIFramework = companionAPIFramework;
        return this
    }

    fun addCompanionTrackingEvent(trackingEvent: VASTTrackingEvent): VASTCompanionBuilder {

        companionTrackingEvents.add(trackingEvent)
        return this
    }

    /**
     * Nothing is reset here, so each call makes a new VASTCompanion from the builder's current
     * state.
     */
    fun build(): VASTCompanion {

        return VASTCompanion(
            companionWidth = companionWidth,
            companionHeight = companionHeight,
            companionResourceURI = companionResourceURI,
            companionAltText = companionAltText,
            companionClickThroughURL = companionClickThroughURL,
            companionClickTrackingURL = companionClickTrackingURL,
            companionAPIFramework = companionAPIFramework,
            companionTrackingEvents = companionTrackingEvents.toList()
        )
    }
}
