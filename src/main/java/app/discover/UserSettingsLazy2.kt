/*
 * Resolves UserSettings from the Koin root scope each time it is invoked, for use as a lazy
 * initializer; the opt-in is needed for Koin's internal scopeRegistry API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.discover

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.config.UserSettings

class UserSettingsLazy2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val params: (() -> ParametersHolder)?
) : Function0<UserSettings> {
    override fun invoke(): UserSettings {
        // A null qualifier selects the unqualified UserSettings definition.
        return callbacks.getKoin()
            .scopeRegistry
            .rootScope
            .get(UserSettings::class, qualifier, params)
    }
}
