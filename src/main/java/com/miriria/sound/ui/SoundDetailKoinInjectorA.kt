package com.miriria.sound.ui

import android.content.ComponentCallbacks

import component.KoinAccess
import qualifier.Qualifier
import app.config.ConfigStore

/**
 * Each call resolves ConfigStore from the root scope of the Koin found via callbacks; nothing is
 * cached here.
 */
class SoundDetailKoinInjectorA(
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
