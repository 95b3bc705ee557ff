/*
 * A function object that asks the Koin root scope of the given component for a ConfigStore, using
 * the stored qualifier and parameters. The lookup runs only when it is invoked, not at
 * construction, and runs again on every call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.miriria.hashtag.ui

import android.content.ComponentCallbacks
import app.config.ConfigStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LazyAuthService(
    private val componentRef: ComponentCallbacks,
    private val qualifierRef: Qualifier?,
    private val scopeRef: ParametersDefinition?
) : () -> ConfigStore {
    /**
     * Invoke the lambda function.
     *
     * @return The result of the lambda invocation.
     */

    override fun invoke(): ConfigStore {
        return componentRef.getKoin().scopeRegistry.rootScope.get(
            ConfigStore::class,qualifierRef,scopeRef)
    }
}
