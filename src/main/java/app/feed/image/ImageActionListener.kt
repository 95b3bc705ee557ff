/*
 * Callback for image events: an item selected with hierarchy and path, or an image tapped.
 */
package app.feed.image

import android.widget.ImageView

interface ImageActionListener {
    fun onItemSelected(hierarchy: Int, path: String)

    fun onImageClick(imageView: ImageView?, currentPosition: Int)
}
