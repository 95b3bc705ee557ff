/*
 * Collects BrightcoveExtension values through chained setters and assembles them in build. Each
 * setter stores its argument and returns this builder, so calls can be chained in any order. A
 * later call to the same setter replaces the earlier value. Fields never set stay null in the
 * result. build can be called again, and each call creates a new BrightcoveExtension from the
 * current values.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

class BrightcoveExtensionBuilder {
    private var contentURI: String? = null
    private var contentDurationMs: Double? = null
    private var contentTimelineDurationMs: Double? = null
    private var sessionID: String? = null
    private var thumbnail: Thumbnail? = null

    fun contentDuration(contentDurationMs: Double):BrightcoveExtensionBuilder {
        this.contentDurationMs = contentDurationMs
        return this
    }

    fun contentTimelineDuration(contentTimelineDurationMs: Double):BrightcoveExtensionBuilder {
        this.contentTimelineDurationMs = contentTimelineDurationMs
        return this
    }

    fun contentURI(contentURI: String):BrightcoveExtensionBuilder {
        this.contentURI = contentURI
        return this
    }

    fun sessionID(sessionID: String):BrightcoveExtensionBuilder{
        this.sessionID = sessionID
        return this
    }

    fun thumbnail(thumbnail: Thumbnail):BrightcoveExtensionBuilder{
        this.thumbnail = thumbnail
        return this
    }

    fun build(): BrightcoveExtension = BrightcoveExtension(contentURI, contentDurationMs,
            contentTimelineDurationMs, sessionID, thumbnail)
}
