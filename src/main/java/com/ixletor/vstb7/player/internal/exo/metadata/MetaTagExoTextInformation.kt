/*
 * Turns an ID3 text information frame into a plain text tag using only the first entry of the
 * frame's values, so later entries are not exposed. The type stays at the default text type.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

/**
 * Implements [MetaTagText] using [com.google.android.exoplayer2.metadata.id3.TextInformationFrame]
 */
internal class MetaTagExoTextInformation(frame: TextInformationFrame) :
        MetaTagExoText(id = frame.id, text = frame.values[0]) {

    override fun toString(): String = StringBuilder(MetaTagExoTextInformation::class.java.simpleName)
            .append(" super ").append(super.toString())
            .toString()

}
