/*
 * Resolves ConfigStore from the Koin container reached through the given component callbacks,
 * passing the optional qualifier and parameter producer through. Each invoke does a fresh lookup.
 */
package com.miriria.profile.fragment

import android.content.ComponentCallbacks
import app.config.ConfigStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

public class ProfileConfigLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : kotlin.jvm.functions.Function0<ConfigStore> {
    override fun invoke(): ConfigStore {
        return callbacks.getKoin()
            .get<ConfigStore>(qualifier = qualifier, parameters = parameters)
    }
}
