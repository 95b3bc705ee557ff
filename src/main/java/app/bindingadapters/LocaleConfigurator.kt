/*
 * Builds a Configuration for a chosen app language and sets layout direction and locale from it.
 * The special value "sys_def" follows the device language when it is supported and falls back
 * otherwise; on API 26 and above it also changes the process-wide default locale list.
 */
package app.bindingadapters

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleConfigurator {

    val SUPPORTED_LANGUAGES = listOf("en", "ar")

    fun createConfiguration(language: String?): Configuration {
        // "sys_def" maps to the system's first locale language if it is "en" or "ar"; a device set
        // to French, or with no locale, gets "ar".
        @Suppress("NAME_SHADOWING") val language = if (language == "sys_def") {
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language?.takeIf {
                it in SUPPORTED_LANGUAGES
            } ?: "ar"
        } else {
            language
        }


        // A null language only reaches here outside the "sys_def" branch and becomes "en".
        val locale = Locale(language ?: "en")
        val configuration = Configuration()
        // Layout direction comes from the locale, so "ar" gives right-to-left.
        configuration.setLayoutDirection(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            // This side effect changes the default LocaleList for the whole process, not just this
            // configuration.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            configuration.setLocale(locale)
        }

        return configuration
    }
}
