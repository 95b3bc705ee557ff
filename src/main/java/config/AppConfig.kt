package config

import com.app.usecase.config.ThemeConfig

/**
 * The Koin "config_module" store: the settings the host app gives the SDK. The binding adapters
 * and the font views read the theme from config.themeConfig; a null theme means the colour
 * resources and the bundled fonts apply.
 */
class AppConfig {
    val config = Config()

    class Config {
        var themeConfig: ThemeConfig? = null
    }
}

typealias ActivityState = AppConfig
