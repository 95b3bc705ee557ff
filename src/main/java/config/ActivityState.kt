package config

import com.app.usecase.config.ThemeConfig

/**
 * The Koin "config_module" store: the settings the host app gives the SDK. The binding adapters
 * read the theme colours from config.themeConfig; a null theme means the colour resources apply.
 */
class ActivityState {
    val config = Config()

    class Config {
        var themeConfig: ThemeConfig? = null
    }
}
