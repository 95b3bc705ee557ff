package com.ixletor.vstb7.cache

import android.graphics.Bitmap

/**
 * A bitmap to cache and how to compress it when it is written to disk.
 */
class BitmapInfo(
    val bitmap: Bitmap,
    val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val quality: Int = 100
)
