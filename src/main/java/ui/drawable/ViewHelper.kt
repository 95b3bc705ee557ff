/*
 * Stateless helpers that read a view's bounds in window or screen coordinates, pick a root
 * container, convert units and set a view's width or position.
 */
package ui.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

object ViewHelper {

    /**
     * The bounds use the measured size, so they mean something only after the view has been
     * measured; location holds x, then y.
     */
    fun getRectInWindow(view: View): RectF {
        val location = IntArray(2)

        view.getLocationInWindow(location)

        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(),
            (location[1] + view.measuredHeight).toFloat()
        )
    }

    /**
     * With a null view the array stays at zero, which gives an empty rect at the origin.
     */
    fun getRectOnScreen(view: View?): RectF {
        val location = IntArray(2)

        view?.getLocationOnScreen(location)

        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + (view?.measuredWidth ?: 0)).toFloat(),
            (location[1] + (view?.measuredHeight ?: 0)).toFloat()
        )
    }

    // Uses the root's single FrameLayout child as container when there is one.
    fun getRootGroup(view: View?): ViewGroup {
        // A null view, or a root that is not a ViewGroup, makes this cast throw.
        var root = view?.rootView as ViewGroup

        if (root.childCount == 1 && root.getChildAt(0) is FrameLayout) {
            root = root.getChildAt(0) as ViewGroup
        }

        return root
    }

    fun resolveColor(context: Context, color: Int): Int {
        return context.getColor(color)
    }

    fun dpToPx(value: Float): Float {
        // Uses the system display density rather than a context's; at density 2.0, an input of 16
        // becomes 32.
        return value * Resources.getSystem().displayMetrics.density
    }

    fun getSpanCount(): Int {
        return 2
    }

    fun removeLayoutListener(view: View?, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    fun setViewWidth(view: View?, width: Float) {
        var params = view?.layoutParams

        // When the view has no params, the new ones keep its current height; the width is
        // truncated, so 120.7 becomes 120.
        if (params == null) {
            params = ViewGroup.LayoutParams(width.toInt(), view?.height ?: 0)
        } else {
            params.width = width.toInt()
        }

        view?.layoutParams = params
    }

    fun setViewX(view: View?, x: Int) {
        view?.x = x.toFloat()
    }

    fun setViewY(view: View?, y: Int) {
        view?.y = y.toFloat()
    }
}
