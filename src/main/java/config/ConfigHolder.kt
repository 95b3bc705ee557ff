package config

/** The "config_module" store under the name the SDK's activities inject it by. */
typealias ConfigHolder = AppConfig
