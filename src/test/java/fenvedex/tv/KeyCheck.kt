package fenvedex.tv

import app.prefs2.SessionPreferences
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get

/**
 * The state a passed SDK key check leaves (UserValidationActivity's success): the validated flag, then the
 * session's region, which the check stores from the host's country (ViewStateCoroutine; here the device's).
 * Set only by a test's own call or tools/start --behind-key-check: the backend replacement keeps refusing the check.
 */
object KeyCheck {
    @JvmStatic
    fun pass() {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        get<SessionPreferences>(SessionPreferences::class.java).region = java.util.Locale.getDefault().country
    }
}
