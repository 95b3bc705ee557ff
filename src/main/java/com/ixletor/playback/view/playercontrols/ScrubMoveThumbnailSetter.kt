/*
 * A callback that stores each downloaded bitmap in the shared reference, replacing any earlier
 * one.
 */
package com.ixletor.playback.view.playercontrols

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class ScrubMoveThumbnailSetter(val thumbnail: Ref.ObjectRef<Bitmap?>):( Bitmap) -> Unit{
    override fun invoke(downloadedThumbnail: Bitmap) {
        thumbnail.element = downloadedThumbnail
    }
}
