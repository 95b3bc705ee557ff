/*
 * Keeps the scrub-start thumbnail by writing each delivered bitmap, null included, into the shared
 * reference.
 */
package com.ixletor.playback.view.playercontrols.pldt

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

internal class ScrubStartThumbnailCallback(private val thumbnail: Ref.ObjectRef<Bitmap?>) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        thumbnail.element = bitmap
    }
}
