/*
 * Callback for applying an image resource and reporting a status code with a message.
 */
package imageloader

import android.widget.ImageView

interface ImageCallback {
  fun applyImage(imageView: ImageView, resourceId: Int)
  fun onImageResult(statusCode: Int, message: String)
}
