/*
 * Provides extension helpers for activities and views: hiding the keyboard, enable and disable
 * styling, toggling the shimmer, loading blurred images and looking up theme colors. Each color
 * getter reads the injected config first and falls back to an app color resource, returning a hex
 * string. The gradient builders parse two of those strings into a two-color drawable. All color
 * lookups share one lazily injected config object, so Koin must have that binding before any
 * getter runs.
 */
package app.feed.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.miriria.base.presentation.customView.ObvaToRegularTextView
import colors.ColorRes
import config.ActivityState

/**
 * Koin resolves this under the qualifier "config_module" on the first access to value, and every
 * color getter below then reuses it.
 */
private val configModule: Lazy<ActivityState> = org.koin.java.KoinJavaComponent.inject(ActivityState::class.java, org.koin.core.qualifier.named("config_module"))

@SuppressLint("NewApi")
fun Context.hideKeyboard() {
    try {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The receiver must be an Activity; otherwise the cast throws, the catch only logs it and
        // the keyboard stays open.
        imm.hideSoftInputFromWindow((this as Activity).currentFocus?.windowToken, 0)
    } catch (e: Exception) {
        android.util.Log.d("ActivityUtils", e.message, e)
    }
}

@SuppressLint("NewApi")
fun TextView.disableText() {
    // The text is dimmed to 20% opacity and made non-interactive, and enableText restores full
    // opacity.
    this.alpha = 0.2f
    this.isClickable = false
    this.isEnabled = false
}

@SuppressLint("NewApi")
fun TextView.enableText() {
    this.alpha = 1f
    this.isClickable = true
    this.isEnabled = true
}

@SuppressLint("NewApi")
fun View.hideKeyboardFromView() {
    try {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        android.util.Log.d("ActivityUtils", e.message, e)
    }
}

fun Context.createButtonGradient(): GradientDrawable {

    val colors = intArrayOf(
        Color.parseColor(getButtonGradientColor()),
        Color.parseColor(getButtonColor())
    )

    // With RIGHT_LEFT, the first color (the button gradient color) sits at the right edge and
    // fades to the button color at the left.
    return GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT,
        colors
    ).apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
    }
}

fun Context.createRoundedGradient(cornerRadiusPx: Float): GradientDrawable {

    val colors = intArrayOf(
        Color.parseColor(getButtonGradientColor()),
        Color.parseColor(getButtonColor())
    )

    return GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT,
        colors
    ).apply {
        cornerRadius = cornerRadiusPx
        gradientType = GradientDrawable.LINEAR_GRADIENT
    }
}


fun ObvaToRegularTextView.makeScrollableInsideScrollView() {
    movementMethod = ScrollingMovementMethod()

    // Each touch stops the parent scroll container from intercepting, so drags scroll this text.
    // On finger up the parent can intercept again and the tap is reported as a click. Returning
    // false lets the view still handle the event through its movement method.
    setOnTouchListener { _, event ->
        parent.requestDisallowInterceptTouchEvent(true)

        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
            performClick()
        }
        false
    }
}

fun ShimmerFrameLayout.showShimmer() {
    // Visibility and animation change together: showing starts the shimmer, and hiding sets GONE
    // and stops it.
    this.visibility = View.VISIBLE
    this.startShimmer()
}

fun ShimmerFrameLayout.hideShimmer() {
    this.visibility = View.GONE
    this.stopShimmer()
}

/**
 * Only clickability changes here; unlike disableText, the enabled state and opacity stay as they
 * are.
 */
fun View.disableView() {
    this.isClickable = false
}

fun View.enableView() {
    this.isClickable = true
}

fun SimpleDraweeView.loadImage(url: String?) {
    // Every image loaded this way is blurred with an iterative box blur of radius 50.
    val request = com.facebook.imagepipeline.request.ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(url))
        .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(50))
        .build()

    val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setOldController(this.controller)
        .build()

    this.controller = controller
}

fun Context.getDefaultColor(): String {
    // A null or empty config value falls back to the resource color, written as '#' plus its ARGB
    // hex. Opaque black 0xFF000000 becomes "#ff000000", while a color with zero alpha loses its
    // leading zeros, so 0x00123456 gives "#123456". The getters below follow the same pattern.
    return configModule.value.config.themeConfig?.appColor?.defaultColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.defaultColor))}"
}

fun Context.getTabBarColor(): String {
    return configModule.value.config.themeConfig?.appColor?.tabBarColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.tabBarColor))}"
}

fun Context.getTextPrimaryColor(): String {
    return configModule.value.config.themeConfig?.appColor?.textPrimaryColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.textPrimaryColor))}"
}

fun Context.getButtonColor(): String {
    return configModule.value.config.themeConfig?.appColor?.buttonColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.buttonColor))}"
}

fun Context.getButtonGradientColor(): String {
    return configModule.value.config.themeConfig?.appColor?.buttonGradientColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.buttonGradientColor))}"
}

fun Context.getInactiveColor(): String {
    return configModule.value.config.themeConfig?.appColor?.inActiveColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.inActiveColor))}"
}

fun Context.getTextAccentColor(): String {
    return configModule.value.config.themeConfig?.appColor?.textPrimaryColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.textAccentColor))}"
}

fun Context.getBottomBarColor(): String {
    return configModule.value.config.themeConfig?.appColor?.bottomBarBackgroundColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.bottomBarBackgroundColor))}"
}

fun Context.getDisableBackgroundColor(): String {
    return configModule.value.config.themeConfig?.appColor?.disableBackgroundColor.takeIf {
        !it.isNullOrEmpty()
    } ?: "#${Integer.toHexString(ContextCompat.getColor(this, ColorRes.disableBackgroundColor))}"
}
