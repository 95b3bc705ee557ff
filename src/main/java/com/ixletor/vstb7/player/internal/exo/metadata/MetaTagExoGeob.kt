/*
 * Wraps an ExoPlayer GeobFrame as a tag of GEOB type and passes the frame's data bytes as extended
 * attributes. The MIME type, file name and description are read from the frame on each access and
 * appear only in these properties and in toString.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.ixletor.vstb7.player.info.playback.FrameType

/**
 * Implements [MetaTag] using [com.google.android.exoplayer2.metadata.id3.GeobFrame].
 */
internal class MetaTagExoGeob(private val frame: GeobFrame)
    : MetaTagExoBase(frame.id, FrameType.META_TAG_GEOB_TYPE, frame.data, null) {

    val mimeType: String
        get() = frame.mimeType

    val fileName: String
        get() = frame.filename

    val description: String
        get() = frame.description


    override fun toString(): String = StringBuilder(MetaTagExoGeob::class.java.simpleName)
            .append("{")
            .append("description=").append(description).append(',')
            .append("fileName=").append(fileName).append(',')
            .append("mimeType=").append(mimeType)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
