/*
 * Each time it is invoked, fetches UserSettings from the Koin container reached through the given
 * component, passing along the stored qualifier and parameters.
 */
package app.ui

import android.content.ComponentCallbacks
import app.config.UserSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KoinLazyInjector<T : Any>(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters:(() -> ParametersHolder)?
) : () -> T {

    override fun invoke(): T = callbacks.getKoin().let { koin ->
        koin.get(UserSettings::class, qualifier, parameters)
    }
}
