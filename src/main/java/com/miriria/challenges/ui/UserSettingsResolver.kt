/*
 * Defers fetching UserSettings from Koin until the function value is invoked.
 */
package com.miriria.challenges.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.config.UserSettings

// Resolves UserSettings from the root Koin scope.
class UserSettingsResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserSettings {

    /**
     * Every call repeats the lookup with the stored qualifier and optional parameters.
     */
    override fun invoke(): UserSettings = callbacks.get(qualifier, parameters)
}
