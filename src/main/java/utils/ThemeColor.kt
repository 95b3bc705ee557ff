package utils

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.bindingadapters.getConfig

/**
 * The configured primary text colour as a "#RRGGBB" string, or the app's default when the config
 * has none.
 */
fun getThemeColor(context: Context): String =
    getConfig().config.themeConfig?.appColor?.textPrimaryColor?.takeIf { it.isNotEmpty() }
        ?: String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.text_primary_color))
