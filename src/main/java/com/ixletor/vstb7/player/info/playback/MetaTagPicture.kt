package com.ixletor.vstb7.player.info.playback

import android.graphics.Bitmap

/**
 * A timed metadata frame carrying a picture.
 */
interface MetaTagPicture : MetaTag {
    val mimeType: MetaTagText
    val picture: Bitmap?
    val pictureData: ByteArray
}
