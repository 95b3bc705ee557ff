/*
 * Stateless helpers for reading a view's bounds, choosing a root container, converting dp to
 * pixels and setting position or size. The bounds helpers add the measured size to the view's
 * offset, so they only give meaningful rectangles after the view has been measured.
 */
package app.view

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

object ViewUtils {
    fun getRectInWindow(view: View): RectF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Example: a view at window offset (10, 20), measured 100 by 50, yields RectF(10, 20, 110,
        // 70).
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(),
            (location[1] + view.measuredHeight).toFloat()
        )
    }

    fun getRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(),
            (location[1] + view.measuredHeight).toFloat()
        )
    }

    fun getRootContainer(view: View): ViewGroup {
        // Throws ClassCastException when the root view is not a ViewGroup.
        val rootView = view.rootView as ViewGroup
        // A root holding exactly one FrameLayout child is unwrapped to that child; any other shape
        // returns the root itself.
        return if (rootView.childCount == 1 && rootView.getChildAt(0) is FrameLayout) {
            rootView.getChildAt(0) as ViewGroup
        } else {
            rootView
        }
    }

    fun getColor(context: Context, colorId: Int): Int {
        return context.getColor(colorId)
    }

    fun dpToPx(dp: Float): Float {
        // Uses the system density, not the context's, so at density 2.0 an input of 8 returns 16.
        val density = Resources.getSystem().displayMetrics.density
        return dp * density
    }

    fun removeLayoutListener(view: View?, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    fun setViewX(view: View, x: Int) {
        view.x = x.toFloat()
    }

    fun setViewY(view: View, y: Int) {
        view.y = y.toFloat()
    }

    fun setWidth(view: View, width: Float) {
        // toInt truncates the width, so 10.9 becomes 10. These fresh params are used only when the
        // view has none, and they take the current height, which is 0 before layout.
        val lp = ViewGroup.LayoutParams(width.toInt(), view.height)
        view.layoutParams = view.layoutParams?.apply {
            this.width = width.toInt()
        } ?: lp
    }

    fun getFactor(): Int {
        return 2
    }

}
