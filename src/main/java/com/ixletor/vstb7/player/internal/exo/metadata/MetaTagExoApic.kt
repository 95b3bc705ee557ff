/*
 * Adapts an ExoPlayer ID3 picture frame to the player's MetaTagPicture interface. The raw picture
 * bytes go to the base class as extended attributes, with no scheme URI. Every property reads the
 * wrapped frame on demand and nothing is cached, so each access decodes the bitmap again and
 * builds a new MIME-type tag.
 */
package com.ixletor.vstb7.player.internal.exo.metadata

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.ixletor.vstb7.player.info.playback.FrameType
import com.ixletor.vstb7.player.info.playback.MetaTagPicture
import com.ixletor.vstb7.player.info.playback.MetaTagText

/**
 * Implements [MetaTagPicture] using [com.google.android.exoplayer2.metadata.id3.ApicFrame].
 */
class MetaTagExoApic(private val frame: ApicFrame) : MetaTagExoBase(
        id = frame.id,
        type = FrameType.META_TAG_PICTURE_TYPE,
        extendedAttributes = frame.pictureData,
        schemeIdUri = null
), MetaTagPicture {

    val description: String?
        get() = frame.description

    /**
     * Wraps the frame's MIME type string in a fresh text tag that reuses this tag's id and picture
     * type, so that tag's extended attributes are the MIME type's UTF-8 bytes.
     */
    override val mimeType: MetaTagText
        get() = MetaTagExoText(
                id = frame.id,
                type = type,
                text = frame.mimeType
        )

    override val picture: Bitmap?
        get() = frame.pictureData.let {
            // Empty picture data gives null without any decoding. Otherwise BitmapFactory decodes
            // the whole array, and it also returns null when the bytes are not a decodable image.
            if (it.isEmpty()) null
            else BitmapFactory.decodeByteArray(it, 0, it.size)
        }

    override val pictureData: ByteArray
        get() = frame.pictureData

    val pictureType: Int
        get() = frame.pictureType

    override fun toString(): String = StringBuilder(MetaTagExoApic::class.java.simpleName)
            .append("{")
            .append("picData=").append(pictureData.contentToString()).append(',')
            .append("picType=").append(pictureType).append(',')
            .append("description=").append(description).append(',')
            .append("mimeType=").append(frame.mimeType)
            .append("}")
            .append(" super ").append(super.toString())
            .toString()

}
