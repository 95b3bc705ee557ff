package config

import com.app.usecase.config.ConfigModel

/**
 * The SDK's one configuration store, registered in Koin as single(named("config_module")) and
 * injected under the names ActivityState, ConfigStoreMVI, ConfigProvider and AppConfig. It holds the
 * ConfigModel the host fills (context, callbacks, flags, theme); every accessor below returns that
 * same model.
 */
class AppConfig {
    @get:JvmName("configModel")
    val config: ConfigModel = ConfigModel()

    val settings: ConfigModel get() = config
    val sdkConfig: ConfigModel get() = config
    val state: ConfigModel get() = config
    val appConfig: ConfigModel get() = config
    val data: ConfigModel get() = config

    fun config(): ConfigModel = config
    fun getConfig(): ConfigModel = config
    fun getConfigModel(): ConfigModel = config
    fun getParams(): ConfigModel = config
    fun state(): ConfigModel = config

    /** The locale of the configured language (ConfigModel.language). */
    val locale: java.util.Locale get() = java.util.Locale(config.language)

    enum class LaunchType { APP, SDK }

    enum class UserType { AVOD }

    enum class Source { PROFILE_VIDEO }

    /** Names of the video events the SDK records on the backend. */
    enum class EventType(val value: String) { PRODUCT_CLICK("product_click") }
}

typealias ActivityState = AppConfig
typealias ConfigStoreMVI = AppConfig
typealias ConfigProvider = AppConfig
