/*
 * Adapts an ExoPlayer event message to a tag of emsg type. Its numeric id becomes a string and its
 * message data is stored as extended attributes.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.ixletor.vstb7.player.info.playback.FrameType

/**
 * Implements [MetaTag] of type [FrameType.META_TAG_EMSG_TYPE]
 * using [com.google.android.exoplayer2.metadata.emsg.EventMessage]
 */
internal class MetaTagExoEmsg(private val frame: EventMessage) : MetaTagExoBase(
        id = frame.id.toString(),
        type = FrameType.META_TAG_EMSG_TYPE,
        extendedAttributes = frame.messageData,
        schemeIdUri = frame.schemeIdUri
) {

    val value: String
        get() = frame.value

    val durationMs: Long
        get() = frame.durationMs


    /**
     * This is the only adapter in these files that passes a scheme URI to the base, so the output
     * shows the scheme URI twice: once here and once in the base section.
     */
    override fun toString(): String = StringBuilder(MetaTagExoEmsg::class.java.simpleName)
            .append("{")
            .append("schemeIdUri=").append(schemeIdUri).append(',')
            .append("value=").append(value).append(',')
            .append("duration=").append(durationMs)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
