/*
 * Presents an ID3 comment frame as a text tag of comments type, with the comment body as its text.
 * The language and description are readable only through the extra properties and toString.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.ixletor.vstb7.player.info.playback.FrameType

/**
 * Implements [MetaTag] using [com.google.android.exoplayer2.metadata.id3.CommentFrame]
 * Only supports [com.ixletor.vstb7.player.info.playback.MetaTagText]
 */
internal class MetaTagExoComm(private val frame: CommentFrame)
    : MetaTagExoText(frame.id, FrameType.META_TAG_COMMENTS_TYPE, frame.text) {

    val language: String
        get() = frame.language

    val description: String
        get() = frame.description


    /**
     * The printed chain runs from this class to MetaTagExoText and then to the base fields, each
     * section joined by " super ".
     */
    override fun toString(): String = StringBuilder(MetaTagExoComm::class.java.simpleName)
            .append("{")
            .append("language=").append(language).append(',')
            .append("description=").append(description)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
