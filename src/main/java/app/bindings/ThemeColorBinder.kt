/*
 * Binding adapters that color views, their backgrounds, drawables and strokes from the theme
 * colors in the app configuration. Each adapter reads one hex string from the appColor section of
 * the ActivityState config, parses it with Color.parseColor, and falls back to a ColorRes resource
 * when the value is null or empty. The lazily injected config provider is the only shared state,
 * and the config is read again on every call rather than cached. A few adapters use their integer
 * argument to choose which config key, fallback resource or drawable layout to use. Adapters that
 * touch view.background expect it to be non-null and, where cast, of a specific drawable type.
 */
package app.bindings

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.CollapsingToolbarLayout
import designsystem.ColorRes
import designsystem.DimenRes
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

object ThemeColorBinder {

    /**
     * Resolved from Koin under the qualifier "config_module" on the first .value access, which
     * happens inside the first adapter that runs. That definition must therefore be registered
     * before any bound layout inflates.
     */
    private val configProvider: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    @JvmStatic
    @BindingAdapter("setDefaultTextColor")
    fun setDefaultTextColor(view: TextView, defaultColor: Int) {
        // The safe-call chain gives null when themeConfig or appColor is absent. isNullOrEmpty
        // treats that the same as an empty string, so both cases take the resource fallback.
        val defaultAppColor = configProvider.value.config.themeConfig?.appColor?.defaultColor

        if (!defaultAppColor.isNullOrEmpty()) {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A malformed config string
            // throws IllegalArgumentException here instead of falling back.
            view.setTextColor(Color.parseColor(defaultAppColor))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.defaultColor))
        }
    }

    @JvmStatic
    @BindingAdapter("applyCompoundDrawableTint")
    fun applyCompoundDrawableTint(view: AppCompatTextView, style: Int) {
        // Tinting is deferred to the view's message queue.
        view.post {
            // View.post runs this on a later message-queue turn, after the current binding pass
            // returns. Compound drawables assigned later in that same pass are therefore tinted
            // too. On a view that is not attached yet, the runnable waits until it is attached.
            applyCompoundDrawableTintNow(view, style)
        }
    }

    /**
     * Tints every compound drawable of the view with the configured color for the given style.
     */
    private fun applyCompoundDrawableTintNow(view: AppCompatTextView, style: Int) {

        // Retrieves the list of drawables from the TextView.
        val drawables = view.compoundDrawables

        val appColorConfig = configProvider.value.config.themeConfig?.appColor
        // The style chooses the config key. Style 2 uses textPrimaryColor, style 3 uses
        // textSecondaryColor, and any other value keeps tabBarColor.
        var hexColor = appColorConfig?.tabBarColor

        when (style) {
            2 -> hexColor = appColorConfig?.textPrimaryColor
            3 -> hexColor = appColorConfig?.textSecondaryColor
        }

        for (drawable in drawables) {
            drawable?.let { drawableToTint ->
                val colorInt = if (!hexColor.isNullOrEmpty()) {
                    Color.parseColor(hexColor)
                } else {
                    // The fallback resource depends only on style 3. For example, style 2 with an
                    // empty textPrimaryColor falls back to the tabBarColor resource, not to a text
                    // color. Style 3 with an empty textSecondaryColor uses drawableSecondaryTint.
                    if (style == 3) {
                        ContextCompat.getColor(view.context, ColorRes.drawableSecondaryTint)
                    } else {
                        ContextCompat.getColor(view.context, ColorRes.tabBarColor)
                    }
                }

                // SRC_IN keeps the drawable's alpha mask and replaces its pixels with colorInt, so
                // an icon renders as a solid shape in that color.
                drawableToTint.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setSecondaryTextColor")
    fun setSecondaryTextColor(view: TextView, secondaryColor: Int) {
        // Secondary text uses the textSecondaryColor key, with the textSecondary resource as
        // fallback.
        val secondaryAppColor =
            configProvider.value.config.themeConfig?.appColor?.textSecondaryColor

        if (!secondaryAppColor.isNullOrEmpty()) {
            view.setTextColor(Color.parseColor(secondaryAppColor))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.textSecondary))
        }
    }

    @JvmStatic
    @BindingAdapter("setButtonTextColor")
    fun setButtonTextColor(view: TextView, colorRes: Int) {
        // Text here is colored from the buttonColor key, the same key that drives the gradient
        // start and the toolbar scrim.
        val buttonAppColor = configProvider.value.config.themeConfig?.appColor?.buttonColor

        if (!buttonAppColor.isNullOrEmpty()) {
            view.setTextColor(Color.parseColor(buttonAppColor))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.buttonColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarBackgroundColor")
    fun setTabBarBackgroundColor(view: View, colorRes: Int) {
        // setBackgroundColor recolors an existing ColorDrawable background, or otherwise replaces
        // the background with a plain ColorDrawable. Any shape or corners are lost. The Tint
        // adapters below keep the drawable and only tint it.
        val buttonAppColor = configProvider.value.config.themeConfig?.appColor?.tabBarColor
        if (!buttonAppColor.isNullOrEmpty()) {
            view.setBackgroundColor(Color.parseColor(buttonAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tabBarColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setDisabledBackgroundTintState")
    fun setDisabledBackgroundTintState(view: View, colorRes: Int) {
        val disabledAppColor =
            configProvider.value.config.themeConfig?.appColor?.disableBackgroundColor
        // view.background must be non-null here, or this line throws a NullPointerException. A
        // config color gives one tint for every state. The fallback on 128 applies a state list,
        // so pressed or disabled states can resolve to different colors.
        if (!disabledAppColor.isNullOrEmpty()) {
            view.background.setTint(Color.parseColor(disabledAppColor))
        } else {
            view.background.setTintList(
                ContextCompat.getColorStateList(
                    view.context,
                    ColorRes.disableBackground
                )
            )
        }
    }


    @JvmStatic
    @BindingAdapter("setButtonGradientBackground")
    fun setButtonGradientBackground(view: View, colorRes: Int) {
        val appColorConfig = configProvider.value.config.themeConfig?.appColor
        var startColorHex = appColorConfig?.buttonColor
        val gradientColorHex = appColorConfig?.buttonGradientColor

        // A null background skips the whole when block, so gradientDrawable stays null and every
        // later drawable call is a no-op.
        val background = view.background
        // Codes 2 and 5 expect a LayerDrawable whose first layer is a GradientDrawable. Codes 1
        // and 6 expect the background itself to be a GradientDrawable. A different type makes the
        // cast throw ClassCastException. Any other code yields null, and no styling is applied.
        val gradientDrawable = if (background == null) null else when (colorRes) {
            2, 5 -> {
                val layerDrawable = background as LayerDrawable
                val firstLayer =
                    if (layerDrawable.numberOfLayers > 0 && layerDrawable.getDrawable(0) != null) {
                        layerDrawable.getDrawable(0) as GradientDrawable
                    } else {
                        null
                    }
                if (colorRes == 5) {
                    // Code 5 takes its stroke color from defaultColor instead of buttonColor.
                    startColorHex = appColorConfig?.defaultColor
                }
                firstLayer
            }
            1, 6 -> {
                val shapeDrawable = background as GradientDrawable
                if (colorRes == 6) {
                    // Code 6 takes its stroke color from tabBarColor instead of buttonColor.
                    startColorHex = appColorConfig?.tabBarColor
                }
                shapeDrawable
            }
            else -> null
        }

        // mutate gives this drawable its own state, so the colors or stroke set below do not
        // spread to other views built from the same resource.
        gradientDrawable?.mutate()

        // Calculate colors
        val startColorInt = if (!startColorHex.isNullOrEmpty()) {
            Color.parseColor(startColorHex)
        } else {
            ContextCompat.getColor(view.context, ColorRes.buttonColor)
        }

        // The end color is resolved for every code. Only codes 1 and 2 use it, as the second
        // gradient stop.
        val endColorInt = if (!gradientColorHex.isNullOrEmpty()) {
            Color.parseColor(gradientColorHex)
        } else {
            ContextCompat.getColor(view.context, ColorRes.buttonGradientColor)
        }

        // Apply styling
        when  {
            // Codes 5 and 6 draw an outline in the start color instead of a gradient. At density
            // 2.0, code 6 gives a 2 px stroke and code 5 gives 6 px. At density 1.5, toInt
            // truncates these to 1 px and 4 px.
            colorRes >4-> {
                val density = view.context.resources.displayMetrics.density
                val strokeWidthPixels = when(colorRes) {
                    6 -> (1 * density).toInt()
                    else ->(3 * density).toInt()
                }
                gradientDrawable?.setStroke(strokeWidthPixels, startColorInt)

            }
            else -> {
                // The start color goes first and the end color second, following the drawable's
                // existing orientation. Code 2 with buttonColor "#FF0000" and an empty
                // buttonGradientColor fades from red to the buttonGradientColor resource.
                val colors = intArrayOf(startColorInt, endColorInt)
                gradientDrawable?.colors = colors
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindPrimaryBackgroundColor")
    fun setPrimaryBackgroundColor(view: View, colorRes: Int) {
        // The background takes its color from the textPrimaryColor key, while the fallback is the
        // separate primaryBackground resource.
        val primaryAppColor = configProvider.value.config.themeConfig?.appColor?.textPrimaryColor

        if (!primaryAppColor.isNullOrEmpty()) {
            view.setBackgroundColor(Color.parseColor(primaryAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.primaryBackground))
        }
    }


    @JvmStatic
    @BindingAdapter("setDisabledBackgroundColor")
    fun setDisabledBackgroundColor(view: View, colorRes: Int) {
        val disabledAppColor =
            configProvider.value.config.themeConfig?.appColor?.disableBackgroundColor
        if (!disabledAppColor.isNullOrEmpty()) {
            // This replaces the background with a flat color. Use setDisabledBackgroundTint to
            // keep the drawable's shape.
            view.setBackgroundColor(Color.parseColor(disabledAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.disableBackground))
        }
    }

    @JvmStatic
    @BindingAdapter("setDisabledBackgroundTint")
    fun setDisabledBackgroundTint(view: View, colorRes: Int) {
        val disabledAppColor =
            configProvider.value.config.themeConfig?.appColor?.disableBackgroundColor
        if (!disabledAppColor.isNullOrEmpty()) {
            view.background.setTint(Color.parseColor(disabledAppColor))
        } else {
            // getColor resolves only the default color of the resource, so unlike
            // setDisabledBackgroundTintState this tint does not vary with view state.
            view.background.setTint(ContextCompat.getColor(view.context, ColorRes.disableBackground))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarBackgroundTint")
    fun setTabBarBackgroundTint(view: View, color: Int) {
        val tabbarAppColor =
            configProvider.value.config.themeConfig?.appColor?.tabBarColor
        if (!tabbarAppColor.isNullOrEmpty()) {
            // This tints the existing background, which must be non-null, so its shape and corners
            // are kept.
            view.background.setTint(Color.parseColor(tabbarAppColor))
        } else {
            view.background.setTint(ContextCompat.getColor(view.context, ColorRes.tabBarColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setSecondaryBackgroundColor")
    fun setSecondaryBackgroundColor(view: View, colorRes: Int) {
        val secondaryAppColor =
            configProvider.value.config.themeConfig?.appColor?.textSecondaryColor
        if (!secondaryAppColor.isNullOrEmpty()) {
            // This replaces the background with a flat color from textSecondaryColor, the key used
            // for secondary text.
            view.setBackgroundColor(Color.parseColor(secondaryAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.textSecondary))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarTextBackgroundColor")
    fun setTabBarTextBackgroundColor(view: TextView, colorRes: Int) {
        val tabbarAppColor =
            configProvider.value.config.themeConfig?.appColor?.tabBarColor
        if (!tabbarAppColor.isNullOrEmpty()) {
            // This is the TextView form of setTabBarBackgroundColor, with the same replacement of
            // the background.
            view.setBackgroundColor(Color.parseColor(tabbarAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tabBarColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setBottomBarBackgroundColor")
    fun setBottomBarBackgroundColor(view: View, colorRes: Int) {
        val bottomBarAppColor =
            configProvider.value.config.themeConfig?.appColor?.bottomBarBackgroundColor
        if (!bottomBarAppColor.isNullOrEmpty()) {
            // bottomBarBackgroundColor is used only by this adapter. The bottomBarBackground
            // resource is its fallback.
            view.setBackgroundColor(Color.parseColor(bottomBarAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.bottomBarBackground))
        }
    }

    @JvmStatic
    @BindingAdapter("setSecondaryBackgroundColorOnView")
    fun setSecondaryBackgroundColorOnView(view: View, colorRes: Int) {
        val secondaryAppColor =
            configProvider.value.config.themeConfig?.appColor?.textSecondaryColor
        if (!secondaryAppColor.isNullOrEmpty()) {
            // This applies the same key and fallback as setSecondaryBackgroundColor.
            view.setBackgroundColor(Color.parseColor(secondaryAppColor))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.textSecondary))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarBackgroundTintList")
    fun setTabBarBackgroundTintList(view: View?, style: Int) {
        val appColorConfig = configProvider.value.config.themeConfig?.appColor

        // A null view, or a view without a background, makes every branch below a no-op.
        var colorHex = appColorConfig?.tabBarColor

        // Style 2 uses the default color instead of the tab bar color.
        if (style == 2) {
            colorHex = appColorConfig?.defaultColor
        }

        if (!colorHex.isNullOrEmpty()) {
            view?.background?.setTint(Color.parseColor(colorHex))
        } else if (style == 2) {
            view?.context?.let {
                // Inside let, view has been smart-cast to non-null, because the safe call on
                // context only reaches let when view is non-null.
                view.background?.setTintList(ContextCompat.getColorStateList(it, ColorRes.tabBarAlternateTint))
            }
        } else {
            view?.context?.let {
                view.background?.setTintList(ContextCompat.getColorStateList(it, ColorRes.tabBarColor))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setContentScrimColor")
    fun setContentScrimColor(view: CollapsingToolbarLayout, colorRes: Int) {
        val buttonAppColor = configProvider.value.config.themeConfig?.appColor?.buttonColor

        if (!buttonAppColor.isNullOrEmpty()) {
            // The scrim is the color the collapsing toolbar draws over its content as it
            // collapses. It uses the buttonColor key.
            view.setContentScrimColor(Color.parseColor(buttonAppColor))
        } else {
            view.setContentScrimColor(ContextCompat.getColor(view.context, ColorRes.buttonColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setCardBackgroundColor")
    fun setCardBackgroundColor(view: CardView, colorRes: Int) {
        val defaultAppColor = configProvider.value.config.themeConfig?.appColor?.defaultColor

        if (!defaultAppColor.isNullOrEmpty()) {
            // The card's own background color is set through CardView's method, so its rounded
            // shape and elevation are kept.
            view.setCardBackgroundColor(Color.parseColor(defaultAppColor))
        } else {
            view.setCardBackgroundColor(ContextCompat.getColor(view.context, ColorRes.defaultColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setPrimaryHintTextColor")
    fun setPrimaryHintTextColor(view: TextView, colorRes: Int) {
        val primaryColor = configProvider.value.config.themeConfig?.appColor?.textPrimaryColor

        if (!primaryColor.isNullOrEmpty()) {
            // Only the hint color changes; the entered text color is untouched.
            view.setHintTextColor(Color.parseColor(primaryColor))
        } else {
            view.setHintTextColor(ContextCompat.getColor(view.context, ColorRes.textPrimary))
        }
    }

    @JvmStatic
    @BindingAdapter("setDefaultBackgroundTint")
    fun setDefaultBackgroundTint(view: View, colorRes: Int) {
        val defaultAppColor = configProvider.value.config.themeConfig?.appColor?.defaultColor
        if (!defaultAppColor.isNullOrEmpty()) {
            // The background must be non-null. The fallback tints with the defaultColor resource
            // as a state list.
            view.background.setTint(Color.parseColor(defaultAppColor))
        } else {
            view.background.setTintList(
                ContextCompat.getColorStateList(
                    view.context,
                    ColorRes.defaultColor
                )
            )
        }
    }

    @JvmStatic
    @BindingAdapter("setSecondaryHintTextColor")
    fun setSecondaryHintTextColor(view: TextView, colorRes: Int) {
        val secondaryColor = configProvider.value.config.themeConfig?.appColor?.textSecondaryColor

        if (!secondaryColor.isNullOrEmpty()) {
            // This sets the hint color from textSecondaryColor.
            view.setHintTextColor(Color.parseColor(secondaryColor))
        } else {
            view.setHintTextColor(ContextCompat.getColor(view.context, ColorRes.textSecondary))
        }
    }

    @JvmStatic
    @BindingAdapter("setDisabledHintTextColor")
    fun setDisabledHintTextColor(view: TextView, colorRes: Int) {
        val primaryColor =
            configProvider.value.config.themeConfig?.appColor?.disableBackgroundColor

        if (!primaryColor.isNullOrEmpty()) {
            // The hint color comes from the disableBackgroundColor key, the same key used for
            // disabled backgrounds.
            view.setHintTextColor(Color.parseColor(primaryColor))
        } else {
            view.setHintTextColor(ContextCompat.getColor(view.context, ColorRes.disableBackground))
        }
    }

    @JvmStatic
    @BindingAdapter("setPrimaryImageTint")
    fun setPrimaryImageTint(view: ImageView, colorRes: Int) {
        val primaryColor = configProvider.value.config.themeConfig?.appColor?.textPrimaryColor

        if (!primaryColor.isNullOrEmpty()) {
            // ImageView.setColorFilter(int) uses SRC_ATOP mode, which paints the color over the
            // image's opaque pixels.
            view.setColorFilter(Color.parseColor(primaryColor))
        } else {
            view.setColorFilter(ContextCompat.getColor(view.context, ColorRes.textPrimary))
        }
    }

    @JvmStatic
    @BindingAdapter("setImageTintForState")
    fun setImageTintForState(view: ImageView, colorRes: Int) {
        val primaryColor = configProvider.value.config.themeConfig?.appColor?.textPrimaryColor
        val secondaryColor = configProvider.value.config.themeConfig?.appColor?.textSecondaryColor

        var colorToApply: String? = null

        when {
            // Only code 2 selects the secondary key. Every other code, including 0, uses the
            // primary key. The fallback on 429 follows the same split.
            colorRes == 2 -> colorToApply = secondaryColor
            else -> colorToApply = primaryColor
        }
        if (!colorToApply.isNullOrEmpty()) {
            view.setColorFilter(Color.parseColor(colorToApply))
        }
        else if (colorRes == 2) {
            view.setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    ColorRes.textSecondary
                )
            )
        }
        else {
            view.setColorFilter(ContextCompat.getColor(view.context, ColorRes.textPrimary))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarImageTint")
    fun setTabBarImageTint(view: ImageView, colorRes: Int) {
        // The image is tinted from tabBarColor, with the tabBarColor resource as fallback.
        val primaryColor = configProvider.value.config.themeConfig?.appColor?.tabBarColor

        if (!primaryColor.isNullOrEmpty()) {
            view.setColorFilter(Color.parseColor(primaryColor))
        } else {
            view.setColorFilter(ContextCompat.getColor(view.context, ColorRes.tabBarColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setInactiveTextColor")
    fun setInactiveTextColor(view: TextView, colorRes: Int) {
        // The config key is spelled inActiveColor, while the fallback resource is inactiveColor.
        val inactiveAppColor = configProvider.value.config.themeConfig?.appColor?.inActiveColor

        if (!inactiveAppColor.isNullOrEmpty()) {
            view.setTextColor(Color.parseColor(inactiveAppColor))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.inactiveColor))
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarStrokeWithDimens")
    fun setTabBarStrokeWithDimens(view: View, strokeResId: Int) {
        val buttonAppColor = configProvider.value.config.themeConfig?.appColor?.tabBarColor
        // The background must be a GradientDrawable, or this cast throws. The bound integer is
        // passed straight through as the stroke width. The dash length and the gap between dashes
        // both use the strokeDash dimension, so dashes and gaps are equal.
        val gradientDrawable = view.background as GradientDrawable

        if (!buttonAppColor.isNullOrEmpty()) {
            val strokeColorInt = Color.parseColor(buttonAppColor)
            gradientDrawable.setStroke(
                strokeResId,
                strokeColorInt,
                view.context.resources.getDimension(DimenRes.strokeDash),
                view.context.resources.getDimension(DimenRes.strokeDash)
            )
        } else {
            // The ColorStateList overload of setStroke lets the fallback stroke color follow the
            // view's state.
            val fallbackColorState = ContextCompat.getColorStateList(view.context, ColorRes.tabBarColor)
            gradientDrawable.setStroke(
                strokeResId,
                fallbackColorState,
                view.context.resources.getDimension(DimenRes.strokeDash),
                view.context.resources.getDimension(DimenRes.strokeDash)
            )
        }
    }

    @JvmStatic
    @BindingAdapter("setRadioButtonTint")
    fun setRadioButtonTint(view: RadioButton, colorRes: Int) {
        val tabBarAppColor = configProvider.value.config.themeConfig?.appColor?.tabBarColor

        if (!tabBarAppColor.isNullOrEmpty()) {
            val colorInt = Color.parseColor(tabBarAppColor)
            // valueOf builds a single-color list, so checked and unchecked buttons share one tint.
            // The fallback state list can tell the two states apart.
            view.buttonTintList = ColorStateList.valueOf(colorInt)
        } else {
            val fallbackColorState = ContextCompat.getColorStateList(view.context, ColorRes.tabBarColor)
            view.buttonTintList = fallbackColorState
        }
    }

    @JvmStatic
    @BindingAdapter("setTabBarStrokeColor")
    fun setTabBarStrokeColor(view: View, strokeResId: Int) {
        val buttonAppColor = configProvider.value.config.themeConfig?.appColor?.tabBarColor
        // This has the same cast requirement as setTabBarStrokeWithDimens, but draws a solid
        // stroke with no dashes.
        val gradientDrawable = view.background as GradientDrawable

        if (!buttonAppColor.isNullOrEmpty()) {
            val strokeColorInt = Color.parseColor(buttonAppColor)
            gradientDrawable.setStroke(strokeResId, strokeColorInt)
        } else {
            val fallbackColorState = ContextCompat.getColorStateList(view.context, ColorRes.tabBarColor)
            gradientDrawable.setStroke(strokeResId, fallbackColorState)
        }
    }

    @JvmStatic
    @BindingAdapter("setPrimaryTextColorNullable")
    fun setPrimaryTextColorNullable(view: TextView?, colorRes: Int) {
        val primaryColor = configProvider.value.config.themeConfig?.appColor?.textPrimaryColor

        // The config is read even for a null view. A null view then leaves both branches without
        // effect.
        if (!primaryColor.isNullOrEmpty()) {
            if (view != null) {
                view.setTextColor(Color.parseColor(primaryColor))
            }
        } else {
            if (view != null) {
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.textPrimary))
            }
        }
    }
}
