package app.discover2

import app.config.UserSettings
import app.remote.api.EventApi
import app.user.UserDataInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * EventApi over the user settings: the signed-in user's data is stored as the current user.
 */
class EventRepositoryImp(
    private val userSettings: UserSettings,
    private val dispatcher: CoroutineDispatcher,
) : EventApi {
    override suspend fun trackEvent(event: UserDataInfo) = withContext(dispatcher) {
        userSettings.setUser(event)
    }
}
