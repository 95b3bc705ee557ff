/*
 * Holds player helpers in a nested object, so calls go through PlayerUtils.PlayerUtils. One
 * applies a language locale to both the process default and a context's resources. Another checks
 * whether the UI mode is television, and the third picks a brand color, preferring a theme color
 * when one is set.
 */
package com.ixletor.playback.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.ixletor.AppTheme
import com.ixletor.R

import java.util.Locale

class PlayerUtils {

    object PlayerUtils {
        fun setLocale(context: Context, languageCode: String?) {

            // A null or empty code leaves the current locale unchanged.
            if (!languageCode.isNullOrEmpty()) {
                val locale = Locale(languageCode)
                Locale.setDefault(locale)
                val resources = context.resources
                val config = resources.configuration
                config.setLocale(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }

        fun isTV(context: Context): Boolean {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            return uiModeManager!!.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }

        fun getAppThemeBasedOnClient(context: Context, clientName: String?, appTheme: AppTheme?): Int {
            var color = ContextCompat.getColor(context, R.color.aha_app_brand)
            // A theme-provided dark primary color takes precedence over the client default
            if (appTheme != null && !appTheme.primaryDark.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException if primaryDark is not a
                // recognized color string.
                color = Color.parseColor(appTheme.primaryDark)
                return color
            }
            if (clientName == context.getString(R.string.client_aha)) {
                color = ContextCompat.getColor(context, R.color.aha_app_brand)
                return color
            }

            // Without a theme color, every path returns the brand color, whatever clientName is.
            return color
        }
    }


}
