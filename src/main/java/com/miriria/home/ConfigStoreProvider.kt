/*
 * Wraps a Koin lookup of ConfigStore in a no-argument function, so the store is resolved only when
 * invoked, not when the provider is built.
 */
package com.miriria.home

import android.content.ComponentCallbacks
import app.config.ConfigStore
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ConfigStore] through Koin for [callbacks].
 */
internal class ConfigStoreProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ConfigStore {
	/**
	 * Each call repeats the lookup with the stored qualifier and parameters, passed on as given,
	 * nulls included.
	 */
	override fun invoke(): ConfigStore =
		callbacks.get<ConfigStore>(qualifier, parameters)
}
