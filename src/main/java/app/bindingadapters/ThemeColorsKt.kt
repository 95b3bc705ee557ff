/*
 * Binding-adapter helpers that color TextViews and a ProgressBar from the injected config's theme
 * colors, falling back to color resources. Each helper reads one appAppColor field from the
 * config. A non-empty value is parsed with Color.parseColor; a null or empty value uses a fixed
 * resource. The JvmName pins the generated class name to ThemeColorsKt.
 */
@file:JvmName("ThemeColorsKt")

package app.bindingadapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.koin.java.KoinJavaComponent.inject
import org.koin.core.qualifier.named
import config.ActivityState
import com.app.R

/**
 * Resolved lazily from Koin on first access, shared by every helper through getConfig.
 */
private val configModule: ActivityState by inject<ActivityState>(ActivityState::class.java, named("config_module"))

fun getConfig(): ActivityState = configModule

fun applyDefaultTextColor(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.defaultColor
    // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for a
    // malformed non-empty string; null and "" fall back to the resource.
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.default_color))
}

fun applyPrimaryTextColor(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.textPrimaryColor
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.text_primary_color))
}

fun applyTabBarProgressTint(view: ProgressBar, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.tabBarColor
    val color = if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.tab_bar_color)
    // SRC_IN keeps the drawable's shape and alpha and replaces its color, so a spinner takes on
    // the tab bar color.
    val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    // Only the indeterminate drawable is tinted, so a determinate progress bar keeps its own
    // colors.
    view.indeterminateDrawable.colorFilter = porterDuffColorFilter
}

fun applySecondaryTextColor(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.textSecondaryColor
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.text_secondary_color))
}

fun applyPrimaryTextColorAlt(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.textPrimaryColor
    // Reads the same config key as applyPrimaryTextColor; only the fallback resource differs.
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.text_primary_color_alt))
}

fun applyDefaultTextColorAlt(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.defaultColor
    // Shares defaultColor with applyDefaultTextColor but falls back to the alternate resource.
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.default_color_alt))
}

fun applyTabBarTextColor(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.tabBarColor
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.tab_bar_color))
}

fun applyTertiaryTextColor(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.textTertiaryColor
    view.setTextColor(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.text_tertiary_color))
}

fun applyTabBarBackgroundTint(view: TextView, colorStr: Int) {
    val colorStr = getConfig().config.themeConfig?.appColor?.tabBarColor
    // The background drawable is tinted in place; a view without a background throws a
    // NullPointerException here.
    view.background.setTint(if (!colorStr.isNullOrEmpty()) Color.parseColor(colorStr) else ContextCompat.getColor(view.context, R.color.tab_bar_color))
}
