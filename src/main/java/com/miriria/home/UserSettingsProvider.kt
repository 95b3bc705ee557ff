/*
 * Wraps a Koin lookup of UserSettings in a no-argument function, so the settings are resolved only
 * when invoked, not when the provider is built.
 */
package com.miriria.home

import android.content.ComponentCallbacks
import app.config.UserSettings
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserSettings] through Koin for [callbacks].
 */
internal class UserSettingsProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> UserSettings {
	/**
	 * Each call repeats the lookup with the stored qualifier and parameters, passed on as given,
	 * nulls included.
	 */
	override fun invoke(): UserSettings =
		callbacks.get<UserSettings>(qualifier, parameters)
}
