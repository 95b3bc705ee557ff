/*
 * Backs text-bearing tags with one nullable string. The base class stores that string's UTF-8
 * bytes as extended attributes, and getText, getTextData and getEncoding all derive from the same
 * value. Subclasses and callers choose the frame type, which defaults to plain text; comments use
 * the comments type, and the picture MIME tag uses the picture type.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.ixletor.vstb7.player.info.playback.FrameType
import com.ixletor.vstb7.player.info.playback.MetaTagText

/**
 * Implements [MetaTagText]. This class could implement many types of metadata
 * provided that metadata provides a [String] [MetaTagText.getText].
 */
internal open class MetaTagExoText(id: String, type: FrameType = FrameType.META_TAG_TEXT_TYPE,
                                   private val text: String?) : MetaTagExoBase(id = id,
        type = type,
        extendedAttributes = text?.toByteArray(),
        schemeIdUri = null),
        MetaTagText {

    override val id: String = id

    override val type: FrameType = type

    /**
     * A null text reports UNKNOWN. Any non-null text, even an empty one, reports UTF8, which
     * matches the bytes that toByteArray produces.
     */
    override fun getEncoding(): MetaTagText.Encoding = when (text) {
        null -> MetaTagText.Encoding.UNKNOWN
        else -> MetaTagText.Encoding.UTF8
    }

    override fun getText(): String? = text

    override fun getTextData(): ByteArray? = text?.toByteArray()

    override fun toString(): String = StringBuilder(MetaTagExoText::class.java.simpleName)
            .append("{")
            .append("text=").append(text).append(',')
            .append("encoding=").append(MetaTagText.Encoding.UTF8).append(',')
            .append("textDataLength=").append(getTextData()?.size ?: "0").append(',')
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
