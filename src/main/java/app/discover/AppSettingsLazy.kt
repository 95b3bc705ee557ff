/*
 * Resolves AppSettings from the Koin root scope each time it is invoked, for use as a lazy
 * initializer; the opt-in is needed for Koin's internal scopeRegistry API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.discover

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import settings.AppSettings

class AppSettingsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val params: (() -> ParametersHolder)?
) : Function0<AppSettings> {
    override fun invoke(): AppSettings {
        // A null qualifier selects the unqualified AppSettings definition.
        return callbacks.getKoin()
            .scopeRegistry
            .rootScope
            .get(AppSettings::class, qualifier, params)
    }
}
