/*
 * Resolves a ConfigStore on each call by reaching i80.a_2.a(callbacks).e().i() and asking g for
 * the ConfigStore class with the optional qualifier and parameters.
 */
package com.miriria.presentation.activities

import android.content.ComponentCallbacks
import app.config.ConfigStore

internal class ConfigStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a90.a_2?,
    private val parameters: Function0<*>?
) : () -> ConfigStore {
    override fun invoke(): ConfigStore =
        i80.a_2.a(callbacks).e().i().g(
            ConfigStore::class,
            qualifier,
            parameters
        )
}
