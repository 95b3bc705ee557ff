package fenvedex.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * A screen as a phone user sees it (run with native graphics and a phone's qualifiers, e.g. w360dp-h740dp):
 * each shown view's place and size with the faults a user meets, a picture of a window, and a tap by touch
 * that reaches the view through the window as a finger's does.
 */
object ScreenProbe {
    private fun name(view: View) = if (view.id != View.NO_ID) {
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")
    } else view.javaClass.simpleName

    private fun inScroller(view: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent is ScrollView || parent is NestedScrollView || parent is HorizontalScrollView || parent is RecyclerView ||
                parent is AbsListView || parent is ViewPager || parent is ViewPager2) return true
            parent = parent.parent
        }
        return false
    }

    private fun isControl(view: View) = view.hasOnClickListeners() || (view is TextView && !view.text.isNullOrBlank())

    /** The colour drawn behind [view]: the nearest plain colour background of it or its parents (null when none). */
    private fun backgroundOf(view: View): Int? {
        var v: View? = view
        while (v != null) {
            (v.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) > 200 }?.let { return it }
            v = v.parent as? View
        }
        return null
    }

    private fun luminance(color: Int): Double {
        fun channel(c: Int) = (c / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color))
    }

    /** What keeps a user from [view]: "0 px", "off the screen", "covered by X", "text in its background's colour". */
    fun faults(view: View): List<String> {
        if (!view.isShown || !isControl(view)) return emptyList()
        val out = mutableListOf<String>()
        if (view.width == 0 || view.height == 0) return listOf("0 px")
        val seen = Rect()
        val screen = view.resources.displayMetrics
        if (!inScroller(view)) {
            val loc = IntArray(2).also { view.getLocationOnScreen(it) }
            if (!view.getGlobalVisibleRect(seen) || loc[0] < 0 || loc[1] < 0 ||
                loc[0] + view.width > screen.widthPixels || loc[1] + view.height > screen.heightPixels) out += "off the screen"
        }
        if (view.getGlobalVisibleRect(seen) && view.hasOnClickListeners()) {
            val top = topmostControlAt(view.rootView, seen.centerX(), seen.centerY())
            if (top != null && top !== view && !isAncestor(view, top) && !isAncestor(top, view)) out += "covered by ${name(top)}"
        }
        val behind = backgroundOf(view)
        if (view is TextView && !view.text.isNullOrBlank() && behind != null) {
            val a = luminance(view.currentTextColor) + 0.05
            val b = luminance(behind) + 0.05
            if (maxOf(a, b) / minOf(a, b) < 1.5) out += "text in its background's colour"
        }
        return out
    }

    private fun isAncestor(parent: View, child: View): Boolean {
        var p = child.parent
        while (p is View) { if (p === parent) return true; p = p.parent }
        return false
    }

    /** The last-drawn shown control whose visible area holds the point, as a touch there finds it. */
    private fun topmostControlAt(root: View, x: Int, y: Int): View? {
        var found: View? = null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val r = Rect()
            if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return
            if (v.isClickable || v.hasOnClickListeners()) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** A picture of the window that [root] fills, as a PNG file (real pixels under native graphics). */
    fun shot(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Taps [view] as a finger does: a press and a release at its centre, sent to its window. Fails when the view is
     * 0 px, off the screen, or the touch reaches another view (nothing under the finger is pressed that holds it).
     */
    fun touch(view: View) {
        check(view.isShown) { "${name(view)} is not shown" }
        check(view.width > 0 && view.height > 0) { "${name(view)} is 0 px (${view.width}x${view.height})" }
        val seen = Rect()
        check(view.getGlobalVisibleRect(seen)) { "${name(view)} is off the screen" }
        val screen = view.resources.displayMetrics
        check(seen.centerX() in 0 until screen.widthPixels && seen.centerY() in 0 until screen.heightPixels) {
            "${name(view)} is off the screen at $seen"
        }
        val root = view.rootView
        val rootLoc = IntArray(2).also { root.getLocationOnScreen(it) }
        val x = (seen.centerX() - rootLoc[0]).toFloat()
        val y = (seen.centerY() - rootLoc[1]).toFloat()
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10L))
        val pressed = mutableListOf<View>()
        fun walk(v: View) {
            if (v.isPressed) pressed += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        val reached = pressed.any { it === view || isAncestor(it, view) || isAncestor(view, it) }
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        check(reached) { "the touch on ${name(view)} reached ${pressed.map { name(it) }.ifEmpty { listOf("no control") }}" }
    }
}
