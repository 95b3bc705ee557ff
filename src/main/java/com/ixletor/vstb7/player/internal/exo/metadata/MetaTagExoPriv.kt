/*
 * Adapts an ID3 private frame to a tag of private-frame type whose extended attributes are the
 * frame's private bytes. The owner string is exposed separately and printed ahead of the base
 * fields.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.ixletor.vstb7.player.info.playback.FrameType

/**
 * Implements [MetaTag] of type
 * [FrameType.META_TAG_PRIVATE_FRAME_TYPE] from [com.google.android.exoplayer2.metadata.id3.PrivFrame].
 */
internal class MetaTagExoPriv(private val frame: PrivFrame) : MetaTagExoBase(
        id = frame.id,
        type = FrameType.META_TAG_PRIVATE_FRAME_TYPE,
        extendedAttributes = frame.privateData,
        schemeIdUri = null
) {

    /**
     * Read directly from the frame rather than from the stored bytes.
     */
    val owner: String
        get() = frame.owner

    override fun toString(): String = StringBuilder(MetaTagExoPriv::class.java.simpleName)
            .append("{")
            .append("owner=").append(owner)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
