/*
 * Wraps an ID3 binary frame as a tag of binary type and passes the frame's data unchanged as
 * extended attributes. It adds no fields of its own, so its toString only puts its class name in
 * front of the base output.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.ixletor.vstb7.player.info.playback.FrameType

/**
 * Implements [MetaTag] of type [FrameType.META_TAG_BINARY_TYPE]
 * from a [com.google.android.exoplayer2.metadata.id3.BinaryFrame].
 */
internal class MetaTagExoBinary(frame: BinaryFrame) : MetaTagExoBase(
        id = frame.id,
        type = FrameType.META_TAG_BINARY_TYPE,
        extendedAttributes = frame.data,
        schemeIdUri = null
) {

    override fun toString(): String = StringBuilder(MetaTagExoBinary::class.java.simpleName)
            .append(" super ").append(super.toString())
            .toString()

}
