/*
 * Resolves UserSettings on each invoke and passes the qualifier and parameter producer through
 * unchanged. LinkedAccountsFragment passes null for both and wraps this in a synchronized lazy, so
 * the lookup runs once per fragment.
 */
package com.miriria.profile.fragment

import android.content.ComponentCallbacks
import app.config.UserSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Looks up [UserSettings] in the root Koin scope.
class LinkedAccountsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserSettings {
    override fun invoke(): UserSettings {
        return callbacks.getKoin().get<UserSettings>(qualifier = qualifier, parameters = parameters)
    }
}
