/*
 * Registers a sorter through e that orders supported sizes by how close width/height is to the
 * requested ratio.
 */
package app.camera

import android.util.Size
import kotlin.math.abs
import q0.c_2

fun c_2.a_2.setAspectRatioFilter(aspectRatio: Float): c_2.a_2 {
    return e { supportedSizes, _ ->
        sortByAspectRatio(aspectRatio = aspectRatio, supportedSizes = supportedSizes)
    }
}

// Closest aspect ratio first; among equal ratios the largest area first
private fun sortByAspectRatio(aspectRatio: Float, supportedSizes: List<Size>): List<Size> {
    // For a ratio of 4f/3f, 640x480 (difference 0) sorts before 1920x1080 (difference about
    // 0.444).
    return supportedSizes.sortedWith(
        compareBy<Size>(
            { abs(it.width.toFloat() / it.height - aspectRatio) },
            { -(it.width * it.height) }
        )
    )
}
