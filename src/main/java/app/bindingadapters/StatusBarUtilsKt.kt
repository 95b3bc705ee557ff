/*
 * Configures the status and navigation bars of an Activity and shifts views below the status bar
 * using window insets or the platform status_bar_height dimension. API 30 and above go through
 * WindowInsetsController and older versions set systemUiVisibility flags. The insets listeners
 * installed here call the margin helpers on every insets dispatch. The color getters return a
 * theme color from the injected config as a string, or a resource color as hex.
 */
package app.bindingadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import org.koin.java.KoinJavaComponent.inject
import org.koin.core.qualifier.named
import config.ActivityState
import com.app.R

/**
 * Resolved lazily from Koin on first access.
 */
private val configModule: ActivityState by inject(ActivityState::class.java, named("config_module"))

/**
 * From API 30 the top status bar inset is used; earlier the context must be an Activity, or the
 * cast throws, and the height comes from the platform dimension, with 0 when it is absent.
 */
fun applyInsetsTopMargin(context: Context, view: View, insets: WindowInsets): WindowInsets {
    val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    } else {
        val context2 = context as Activity
        val resourceId =
            context2.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            context2.resources.getDimensionPixelSize(resourceId)
        } else 0
    }
    // The margin is set only when the view's layout params are margin params.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    params?.topMargin = height
    view.layoutParams = params
    return insets
}

/**
 * The margin goes on the parent, not on the view that received the insets.
 */
fun applyInsetsTopMarginFromSystem(
    parent: View?, view: View, insets: WindowInsets
): WindowInsets {
    val top = insets.systemWindowInsetTop
    val params = parent?.layoutParams as? ViewGroup.MarginLayoutParams
    params?.topMargin = top
    parent?.layoutParams = params
    return insets
}

/**
 * An appearance of 1 requests dark status bar icons; any other value clears that appearance.
 * Non-Activity contexts are ignored.
 */
fun Context.setTransparentStatusBar(
    view: View?, parent: View? = null, appearance: Int = 1
) {
    if (this is Activity) {
        (window?.decorView)?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        window.statusBarColor = Color.TRANSPARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit, so other appearance bits
            // stay as they are.
            window.insetsController?.setSystemBarsAppearance(
                if (appearance == 1) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // The OR only adds the light flag, but the assignment above has just reset the flags,
            // so appearance 0 still ends with no light flag.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or if (appearance == 1) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                0
            }

        }

        // Each insets pass reapplies the top inset to the parent's margin.
        view?.setOnApplyWindowInsetsListener { view, insets ->
            applyInsetsTopMarginFromSystem(parent, view, insets)
        }
    }
}

/**
 * A non-empty config value is returned as given. Otherwise the resource color's ARGB int is
 * formatted as hex, so opaque white 0xFFFFFFFF becomes "#ffffffff", with alpha first.
 */
fun getBottomBarSelectedColor(context: Context): String {
    return configModule.state().themeConfig?.appColor?.bottomBarSelectedColor?.takeIf { it.isNotEmpty() } ?: "#${Integer.toHexString(ContextCompat.getColor(context, R.color.bottom_bar_selected_color))}"
}

fun getBottomBarTextColor(context: Context): String {
    return configModule.state().themeConfig?.appColor?.bottomBarTextColor?.takeIf { it.isNotEmpty() }
        ?: "#${
            Integer.toHexString(
                ContextCompat.getColor(
                    context,
                    R.color.bottom_bar_text_color
                )
            )
        }"
}

fun getTabBarColor(context: Context): String {
    return configModule.state().themeConfig?.appColor?.tabBarColor?.takeIf { it.isNotEmpty() } ?: "#${Integer.toHexString(ContextCompat.getColor(context, R.color.tab_bar_color))}"
}

/**
 * On API 30 and above the window draws edge to edge; hidden bars reappear briefly when the user
 * swipes, and icon lightness is set only when the bars are shown.
 */
@SuppressLint("WrongConstant")
fun setSystemBarsVisibility(context: Context, hideBars: Boolean, lightItems: Boolean, view: View?) {
    if (context is Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.window.setDecorFitsSystemWindows(false)
            val windowInsetsController =
                WindowInsetsControllerCompat(context.window, context.window.decorView)
            if (hideBars) {
                windowInsetsController.hide(WindowInsets.Type.statusBars())
                windowInsetsController.hide(WindowInsets.Type.navigationBars())
            } else {
                windowInsetsController.show(WindowInsets.Type.statusBars())
                windowInsetsController.show(WindowInsets.Type.navigationBars())
                windowInsetsController.isAppearanceLightStatusBars = lightItems
                windowInsetsController.isAppearanceLightNavigationBars = lightItems
            }
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Before API 30 the flag set is assigned whole, so flags that were set earlier and are
            // not listed here are cleared.
            val flags = if (hideBars) {
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } else {
                if (lightItems) {
                    // The light navigation bar flag is used only from API 26.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    } else {
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    }
                } else {
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
            context.window.decorView.systemUiVisibility = flags
        }

        // The listener puts the status bar height on this view's own top margin, through
        // applyInsetsTopMargin.
        view?.setOnApplyWindowInsetsListener { view, insets ->
            applyInsetsTopMargin(
                context = context,
                view = view,
                insets = insets
            )
        }
    }

}

/**
 * Reads the platform dimension directly, without insets; nothing happens for a non-Activity
 * context or when the dimension is missing.
 */
fun applyStatusBarHeightMargin(context: Context, view: View?) {
    if (context is Activity) {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            val params = view?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = statusBarHeight
            view?.layoutParams = params
        }
    }
}
