/*
 * A gate that reports whether the SDK has been validated, reading the flag from a Koin-provided
 * config store. Both properties are resolved lazily through Koin on first access, so Koin must be
 * started before validateSdk runs.
 */
package app.sdk

import config.ConfigStoreMVI
import app.prefs2.SessionPreferences
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

open class SdkGuard {
    private val appModule: SessionPreferences by inject(SessionPreferences::class.java)
    /**
     * This is resolved under the config_module qualifier, so a ConfigStoreMVI registered without
     * that qualifier is not found.
     */
    private val configStore: ConfigStoreMVI by inject(ConfigStoreMVI::class.java, qualifier = named("config_module"))

    /**
     * Returns true without calling onError when the validated flag is set. Otherwise it calls
     * onError once with a new Throwable, null for isOffline and an empty errorMsg, then returns
     * false.
     */
    fun validateSdk(onError: (error: Throwable, isOffline: Any?, errorMsg: String) -> Unit): Boolean {
        return if (configStore.state.isSDKValidated) {
            true
        } else {
            onError(
                Throwable("SDK is not validated. Please validate the SDK with API and Secret Key"),
                null,
                ""
            )
            false
        }
    }
}
