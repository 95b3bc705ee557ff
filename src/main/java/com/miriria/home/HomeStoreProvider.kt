/*
 * Defers resolving HomeStore through Koin until the function is invoked, rather than when the
 * provider is constructed.
 */
package com.miriria.home

import android.content.ComponentCallbacks
import homestore.HomeStore
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [HomeStore] through Koin for [callbacks].
 */
internal class HomeStoreProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> HomeStore {
	/**
	 * Each call repeats the lookup with the stored qualifier and parameters, passed on as given,
	 * nulls included.
	 */
	override fun invoke(): HomeStore =
		callbacks.get<HomeStore>(qualifier, parameters)
}
