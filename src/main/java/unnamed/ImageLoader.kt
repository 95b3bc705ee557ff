/*
 * Loads images from URLs into ImageViews, with optional circular cropping or rounded corners.
 * loadImage shows the placeholder, checks an in-memory cache keyed by URL, and on a miss downloads
 * on a new single-thread executor through downloadBitmap. downloadBitmap stores the decoded bitmap
 * and posts the rounded result to the main thread. The cache holds unrounded bitmaps, so rounding
 * is redone on each use, and every cache access is synchronized on the map.
 */
@file:JvmName("ImageLoader")

package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView

import java.io.InputStream
import java.net.URL
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import android.graphics.BitmapFactory as BitmapDecoder

/**
 * A URL that decoded to null is stored with a null value, and loadImage then counts it as a cache
 * hit.
 */
@JvmField
val bitmapCache = LinkedHashMap<String, Bitmap?>()

fun roundBitmap(
    source: Bitmap?,
    radius: Float,
    isCircular: Boolean
): Bitmap? {
    // Return early if source is null
    if (source == null) return null

    // Circular cropping takes precedence; radius is ignored when isCircular is true.
    return if (isCircular) {
        // The output square uses the shorter side, e.g. 200x100 gives 100.
        val size = Math.min(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // Draw a circle filled with the centered bitmap
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val matrix = Matrix()
        // Shifts the source so that its centre lies under the square, e.g. 200x100 moves by -50
        // and 0, which keeps the middle 100-pixel column.
        matrix.setTranslate(
            -(source.width - size) / 2f,
            -(source.height - size) / 2f
        )

        (paint.shader as BitmapShader).setLocalMatrix(matrix)

        // Draws the circle inscribed in the square; the pixels outside it stay transparent in the
        // new ARGB_8888 bitmap.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        output
    } else if (radius > 0) {
        // Apply rounded corner radius if radius provided
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rect = Rect(0, 0, source.width, source.height)
        // The radius is in pixels; the corners outside the rounded rectangle stay transparent.
        canvas.drawRoundRect(RectF(rect), radius, radius, paint)

        Log.d("ImageViewExtension", "Rounded corners applied with radius: $radius")
        output
    } else {
        // If no rounding needed, return the original
        source
    }
}

fun setResourceImage(imageView: ImageView, id: Int) {
    imageView.setImageResource(id)
}

fun setRoundedBitmap(
    imageView: ImageView,
    sourceBitmap: Bitmap?,
    radius: Float,
    isCircular: Boolean
) {
    // A null source gives a null bitmap, which clears the view.
    val roundedBitmap = roundBitmap(sourceBitmap, radius, isCircular)
    imageView.setImageBitmap(roundedBitmap)
}

fun downloadBitmap(
    url: String,
    handler: Handler,
    placeholder: Int?,
    imageView: ImageView,
    radius: Float,
    isCircular: Boolean
) {
    try {
        // Runs on the executor thread and blocks there while reading from the network.
        val inputStream: InputStream = URL(url).openStream()
        val bitmap: Bitmap? = inputStream.use { BitmapDecoder.decodeStream(it) }
        // The cache is filled before the post, so a later loadImage for this URL skips the
        // download.
        synchronized(bitmapCache) { bitmapCache[url] = bitmap }
        handler.post { setRoundedBitmap(imageView, bitmap, radius, isCircular) }
    } catch (e: Exception) {
        e.printStackTrace()
        // On any exception, the error resource (passed in as placeholder) is shown, if one was
        // given.
        placeholder?.let { id -> handler.post { setResourceImage(imageView, id) } }
    }
}

fun loadImage(
    imageView: ImageView,
    url: String,
    placeholder: Int? = null,
    error: Int? = null,
    cornerRadius: Int? = null,
    isCircular: Boolean = false
) {
    // Shown at once, even when a cached bitmap replaces it just below.
    placeholder?.let { resourceId -> imageView.setImageResource(resourceId) }

    // cornerRadius is a dimension resource id converted to pixels; without it the radius is 0,
    // meaning no rounding unless isCircular.
    val radius = cornerRadius?.let {
        imageView.resources.getDimensionPixelSize(it).toFloat()
    } ?: 0f
    Log.d("ImageViewExtension", "Corner Radius: $radius")

    synchronized(bitmapCache) {
        // The return inside synchronized leaves loadImage entirely, so no download starts on a
        // hit.
        if (bitmapCache.containsKey(url)) {
            imageView.setImageBitmap(roundBitmap(bitmapCache[url], radius, isCircular))
            return
        }
    }
    // A new executor is made for each call; shutdown below lets the queued download finish and
    // then ends the thread.
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    // The error resource, not the placeholder, goes to downloadBitmap as its fallback image.
    executor.execute { downloadBitmap(url, handler, error, imageView, radius, isCircular) }
    executor.shutdown()
}
