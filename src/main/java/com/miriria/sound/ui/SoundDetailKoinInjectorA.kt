/*
 * Resolves a ConfigStore from the root scope of the Koin instance reached through the callbacks.
 * Each invoke does a fresh lookup with the stored qualifier and parameters, so it can serve as a
 * lazy producer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.miriria.sound.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.config.ConfigStore

class SoundDetailKoinInjectorA(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ConfigStore? {
    override fun invoke(): ConfigStore? {
        val koin = callbacks.getKoin()
        // The root scope is named directly, so no narrower scope takes part in the lookup.
        return koin.scopeRegistry.rootScope.get(
            ConfigStore::class,
            qualifier,
            parameters,
        )
    }
}
