/*
 * Fetches UserSettings from the Koin root scope, which it reaches through the given component,
 * applying the stored qualifier and parameters each time invoke runs.
 */
package app.dialog

import android.content.ComponentCallbacks

import app.config.UserSettings

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinLazyInjectUserSettings(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<UserSettings> {
    override fun invoke(): UserSettings {
        return callbacks.getKoin().scopeRegistry.rootScope.get(UserSettings::class, qualifier, parameters)
    }

}
