package app.feed.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import colors.ColorRes
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

/** The rounded button background LoginDialog asks for (the configured button colour, else the theme's). */
object ActivityUtils {
    private val configModule: Lazy<ActivityState> = inject(ActivityState::class.java, named("config_module"))

    fun createRoundedBackground(context: Context, radius: Float): GradientDrawable = GradientDrawable().apply {
        cornerRadius = radius
        setColor(
            configModule.value.config.themeConfig?.appColor?.buttonColor?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(context, ColorRes.buttonColor)
        )
    }

    /** A configured colour when set and non-empty, else the resource colour as "#aarrggbb". */
    private fun colour(context: Context, configured: String?, fallback: Int): String =
        configured.takeIf { !it.isNullOrEmpty() } ?: "#${Integer.toHexString(ContextCompat.getColor(context, fallback))}"

    /** Toolbar title colour: the configured primary text colour. */
    fun getToolbarColor(context: Context): String =
        colour(context, configModule.value.config.themeConfig?.appColor?.textPrimaryColor, ColorRes.textPrimaryColor)

    /** The theme's default colour. */
    fun getThemeColor(context: Context): String =
        colour(context, configModule.value.config.themeConfig?.appColor?.defaultColor, ColorRes.defaultColor)

    fun getAccentColor(context: Context): String =
        colour(context, configModule.value.config.themeConfig?.appColor?.textPrimaryColor, ColorRes.textAccentColor)

    fun roundedBackground(context: Context, radius: Float): GradientDrawable = createRoundedBackground(context, radius)

    /** Background of a read notification's card. */
    fun getReadColor(context: Context): String =
        "#${Integer.toHexString(ContextCompat.getColor(context, app.R.color.notificationReadColor))}"

    /** Background of an unread notification's card. */
    fun getUnreadColor(context: Context): String =
        "#${Integer.toHexString(ContextCompat.getColor(context, app.R.color.notificationUnreadColor))}"

    /** A valid entry: the action text in the enabled colour. */
    fun setNormalState(view: android.widget.TextView) =
        view.setTextColor(ContextCompat.getColor(view.context, resources.ColorIds.colorEnabled))

    /** An invalid entry: the action text in the disabled colour. */
    fun setErrorState(view: android.widget.TextView) =
        view.setTextColor(ContextCompat.getColor(view.context, resources.ColorIds.colorDisabled))
}
