package config

import com.miriria.domain.entities.feed.config.ConfigResponse

/**
 * States of loading the SDK's remote configuration.
 */
sealed class ConfigState {
    object Loading : ConfigState()
    object Idle : ConfigState()
    data class Success(val response: ConfigResponse) : ConfigState()
    data class Failure(val throwable: Throwable) : ConfigState()
}
