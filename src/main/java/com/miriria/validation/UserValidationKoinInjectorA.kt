/*
 * Resolves a ConfigStore from the root scope of the Koin instance that KoinAccess.koinOf returns
 * for the callbacks. The stored qualifier and parameters are applied on every invoke.
 */
package com.miriria.validation

import android.content.ComponentCallbacks

import component.KoinAccess
import org.koin.core.qualifier.Qualifier
import app.config.ConfigStore

class UserValidationKoinInjectorA(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> ConfigStore? {
    override fun invoke(): ConfigStore? {
        val koin = KoinAccess.koinOf(callbacks)
        return koin.scopeRegistry.rootScope.get(
            ConfigStore::class,
            qualifier,
            parameters,
        )
    }
}
