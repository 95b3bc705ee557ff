/*
 * Holds the id, frame type, extended attributes and scheme URI shared by every metadata tag
 * adapter, copying each once from the constructor into a MetaTag property. Its toString renders
 * these shared fields, and each subclass appends that output after its own fields using " super ".
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.ixletor.vstb7.player.info.playback.FrameType
import com.ixletor.vstb7.player.info.playback.MetaTag

/**
 * Exposes commonalities between various types of metadata frames. This should not be used independently.
 */
abstract class MetaTagExoBase(id: String, type: FrameType, extendedAttributes: ByteArray?,
                              schemeIdUri: String?) : MetaTag {

    override val id: String = id

    override val type: FrameType = type

    override val extendedAttributes: ByteArray? = extendedAttributes

    override val schemeIdUri: String? = schemeIdUri

    override fun toString(): String = StringBuilder(MetaTag::class.java.simpleName)
            .append("{")
            .append("id=").append(id).append(',')
            .append("frameType=").append(type).append(',')
            .append("schemeIdUri=").append(schemeIdUri).append(',')
            .append("extendedAttributesLength=").append(extendedAttributes.contentToString().length).append(',')
            .append("extendedAttributesValue=").append(extendedAttributes?.let { String(it) }).append(',')
            .append("}")
            .toString()

}
