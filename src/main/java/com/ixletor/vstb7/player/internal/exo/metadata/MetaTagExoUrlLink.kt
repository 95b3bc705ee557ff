/*
 * Wraps an ID3 URL link frame as a tag of URL-link type that stores no extended attributes, so the
 * base toString shows null for them. The URL and the optional description are reachable only
 * through this class's properties.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.ixletor.vstb7.player.info.playback.FrameType

internal class MetaTagExoUrlLink(private val frame: UrlLinkFrame) : MetaTagExoBase(
        id = frame.id,
        type = FrameType.META_TAG_URL_LINK_TYPE,
        extendedAttributes = null,
        schemeIdUri = null
) {

    val description: String?
        get() = frame.description

    val url: String
        get() = frame.url


    override fun toString(): String = StringBuilder(MetaTagExoUrlLink::class.java.simpleName)
            .append("{")
            .append("description=").append(description).append(',')
            .append("url=").append(url)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
