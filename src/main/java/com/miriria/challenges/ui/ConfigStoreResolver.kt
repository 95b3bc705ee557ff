/*
 * Defers fetching ConfigStore from Koin until the function value is invoked.
 */
package com.miriria.challenges.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.config.ConfigStore

// Resolves ConfigStore from the root Koin scope.
class ConfigStoreResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConfigStore {

    /**
     * The qualifier and optional parameters passed at construction are reused on every call.
     */
    override fun invoke(): ConfigStore = callbacks.get(qualifier, parameters)
}
