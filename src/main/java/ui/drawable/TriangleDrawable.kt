/*
 * Draws a triangle filling the drawable's bounds, with its apex at the middle of the edge named by
 * direction. onBoundsChange builds the path from the new size, draw rebuilds it from the current
 * bounds and fills it with the anti-aliased paint, and the color, alpha and filter setters change
 * only that paint, which getOpacity reads.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt

/**
 * A ColorDrawable that fills a triangle pointing in the given direction.
 *
 * @param foregroundColor Color
 * @param direction Int
 */
class TriangleDrawable(@ColorInt foregroundColor: Int, private val direction: Int) : ColorDrawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    private var backgroundColor: Int = 0
    private var path: Path? = null

    init {
        paint.color = foregroundColor
    }

    @Synchronized
    private fun buildPath(rect: Rect) {
        // Points are measured from 0,0 using only the rect's width and height; for a 100x50 rect
        // pointing down the vertices are (0,0), (50,50) and (100,0), and integer halving turns a
        // width of 101 into 50.
        path = Path()
        // A direction outside the four constants leaves the path empty, so nothing is filled.
        when (direction) {
            DIRECTION_DOWN -> {
                path?.moveTo(0f, 0f)
                path?.lineTo((rect.width() / 2).toFloat(), rect.height().toFloat())
                path?.lineTo(rect.width().toFloat(), 0F)
                path?.lineTo(0f, 0f)
            }

            DIRECTION_UP -> {
                path?.moveTo(0f, rect.height().toFloat())
                path?.lineTo((rect.width() / 2).toFloat(), 0F)
                path?.lineTo(rect.width().toFloat(), rect.height().toFloat())
                path?.lineTo(0f, rect.height().toFloat())
            }

            DIRECTION_RIGHT -> {
                path?.moveTo(0f, 0f)
                path?.lineTo(rect.width().toFloat(), (rect.height() / 2).toFloat())
                path?.lineTo(0f, rect.height().toFloat())
                path?.lineTo(0f, 0f)
            }

            DIRECTION_LEFT -> {
                path?.moveTo(rect.width().toFloat(), rect.height().toFloat())
                path?.lineTo(0f, (rect.height() / 2).toFloat())
                path?.lineTo(rect.width().toFloat(), 0F)
                path?.lineTo(rect.width().toFloat(), rect.height().toFloat())
            }
        }
        path?.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        // path is null until onBoundsChange has run, so nothing is drawn before bounds are set;
        // after that the path is rebuilt from the current bounds on every draw.
        if (path != null) {
            buildPath(bounds)
        }
        path?.let { canvas.drawPath(it, paint) }
    }

    override fun getOpacity(): Int {
        return when {
            // Alpha is the top byte of the color: 0x80FF0000 gives 128, hence TRANSLUCENT, and any
            // color filter also yields TRANSLUCENT.
            paint.colorFilter != null -> PixelFormat.TRANSLUCENT
            else -> when (paint.color ushr 24) {
                255 -> PixelFormat.OPAQUE
                0 -> PixelFormat.TRANSPARENT
                else -> PixelFormat.TRANSLUCENT
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        buildPath(bounds)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Only the paint changes here; ColorDrawable's own color is left as it was.
     */
    override fun setColor(color: Int) {
        paint.color = color
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    companion object {
        const val DIRECTION_LEFT: Int = 0
        const val DIRECTION_UP: Int = 1
        const val DIRECTION_RIGHT: Int = 2
        const val DIRECTION_DOWN: Int = 3
    }
}
