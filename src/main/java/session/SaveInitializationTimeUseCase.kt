package session

import app.remote.api.SettingsApi

/**
 * Stores the time (ms) the SDK was last initialised.
 */
class SaveInitializationTimeUseCase(private val repository: SettingsApi) {
    suspend fun execute(time: Long) {
        repository.setLastSyncTime(time)
    }
}
