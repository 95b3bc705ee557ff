package fenvedex.tv

import app.prefs2.SessionPreferences
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get

/**
 * The state a passed SDK key check leaves (UserValidationActivity's success): the validated flag, then what
 * ViewStateCoroutine stores from the host's config as the check reads it, the session's region (its country)
 * and language, and the initialization time (the rest it stores comes from the check's answer).
 * Set only by a test's own call or tools/start --behind-key-check: the backend replacement keeps refusing the check.
 */
object KeyCheck {
    @JvmStatic
    fun pass() {
        val config = get<ActivityState>(ActivityState::class.java, named("config_module")).data
        config.isSDKValidated = true
        get<SessionPreferences>(SessionPreferences::class.java).apply {
            region = config.country
            language = config.language
            setLastSyncTime(System.currentTimeMillis())
        }
    }
}
