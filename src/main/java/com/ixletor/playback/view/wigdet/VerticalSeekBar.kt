/*
 * Turns a stock SeekBar upright by swapping width and height in measuring and sizing, rotating the
 * canvas, and mapping touches to a progress value itself.
 */
package com.ixletor.playback.view.wigdet

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A SeekBar standing upright (the brightness and volume controls): drawn turned a quarter left, so
 * the bottom is 0 and the top is max; a touch sets the progress from its height on the bar.
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Kept here because the touch handling below calls the listener directly.
     */
    private var changeListener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        changeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Passing height as width makes the superclass lay out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // The superclass measured with swapped specs, so its result is swapped back for the real
        // view.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(c: Canvas) {
        c.rotate(-90f)
        // After the quarter turn the drawing sits above the view; shifting by the height along the
        // rotated x axis brings it back in, with x 0 at the bottom.
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-runs sizing so the thumb is placed for the new progress on the turned track.
        onSizeChanged(width, height, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                changeListener?.onStartTrackingTouch(this)
                setFromTouch(event)
            }
            MotionEvent.ACTION_MOVE -> setFromTouch(event)
            MotionEvent.ACTION_UP -> {
                setFromTouch(event)
                changeListener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> changeListener?.onStopTrackingTouch(this)
        }
        return true
    }

    private fun setFromTouch(event: MotionEvent) {
        // Example: height 220 with padding 10 top and bottom gives h 200; a touch at y 60 is 150
        // from the bottom, so with max 100 the value is 75. h is at least 1 so the division never
        // divides by zero.
        val h = (height - paddingTop - paddingBottom).coerceAtLeast(1)
        val fromBottom = (height - paddingBottom - event.y).coerceIn(0f, h.toFloat())
        val value = (max * fromBottom / h).toInt()
        super.setProgress(value)
        changeListener?.onProgressChanged(this, value, true)
        onSizeChanged(width, height, 0, 0)
    }
}
